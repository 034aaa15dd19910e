/*
 * Three transfer check modes; each constant's val string matches its constant name exactly.
 */
package com.bralavan.common.sdk.weixin.pay.enums;

/**
 * 转账验证
 */
public enum TransferCheckType {

    NO_CHECK("NO_CHECK"),

    FORCE_CHECK("FORCE_CHECK"),

    OPTION_CHECK("OPTION_CHECK");

    public final String val;

    TransferCheckType(String val) {
        this.val = val;
    }
}
