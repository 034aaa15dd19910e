/*
 * Carries the single MediaId of an image reply, written by XStream as a MediaId child of whatever
 * element embeds this object.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.support;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 被动回复的图片
 */
public class WxOutImage {

    @XStreamAlias("MediaId")
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
