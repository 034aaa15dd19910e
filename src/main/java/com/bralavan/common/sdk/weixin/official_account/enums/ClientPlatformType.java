/*
 * Client platform kinds, each carrying a fixed integer code in val: 1, 2 or 3.
 */
package com.bralavan.common.sdk.weixin.official_account.enums;

public enum ClientPlatformType {

    ios(1),//苹果
    android(2),//安卓
    others(3);//其他

    public final Integer val;

    ClientPlatformType(Integer val) {
        this.val = val;
    }
}
