/*
 * Lists the media kinds; each constant's val string is identical to its own name, so val and
 * name() give the same text.
 */
package com.bralavan.common.sdk.weixin.official_account.enums;

import java.io.Serializable;

/**
 * 素材、媒体文件的类型
 */
public enum MediaType implements Serializable {

    image("image"),
    voice("voice"),
    video("video"),
    thumb("thumb"),
    news("news");

    public final String val;

    MediaType(String val) {
        this.val = val;
    }
}
