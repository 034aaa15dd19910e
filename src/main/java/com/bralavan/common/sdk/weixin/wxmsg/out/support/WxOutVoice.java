/*
 * Carries the single MediaId of a voice reply, written by XStream as a MediaId child of the
 * element that embeds it.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.support;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 被动回复的语音
 */
public class WxOutVoice {

    @XStreamAlias("MediaId")
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
