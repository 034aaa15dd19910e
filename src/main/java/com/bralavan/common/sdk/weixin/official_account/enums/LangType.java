/*
 * Language options whose val holds the locale string, with different case from the constant names.
 */
package com.bralavan.common.sdk.weixin.official_account.enums;

import java.io.Serializable;

public enum LangType implements Serializable {

    zh_cn("zh_CN"),
    zh_tw("zh_TW"),
    en("en");

    public final String val;

    LangType(String val) {
        this.val = val;
    }
}
