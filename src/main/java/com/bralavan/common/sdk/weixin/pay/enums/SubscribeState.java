/*
 * Two follow states, each holding a string val equal to its own name.
 */
package com.bralavan.common.sdk.weixin.pay.enums;

/**
 * 关注状态
 */
public enum SubscribeState {

    Y("Y"),

    N("N");

    public final String val;

    SubscribeState(String val) {
        this.val = val;
    }
}
