/*
 * Sex values mapped to integer codes 0, 1 and 2.
 */
package com.bralavan.common.sdk.weixin.official_account.enums;

public enum SexEnum {
    unkown(0),//未知
    male(1),//男
    female(2);//女

    public final Integer val;

    SexEnum(Integer val) {
        this.val = val;
    }
}
