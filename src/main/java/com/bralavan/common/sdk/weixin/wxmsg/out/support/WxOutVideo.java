/*
 * Holds the video block of a passive reply: MediaId, Title and Description, each written by
 * XStream under its alias and omitted when null.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.support;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 被动回复的视频
 */
public class WxOutVideo {

    /**
     * The alias matches the MediaId tag used by the image and voice reply classes as well.
     */
    @XStreamAlias("MediaId")
    private String mediaId;

    @XStreamAlias("Title")
    private String title;

    @XStreamAlias("Description")
    private String description;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
