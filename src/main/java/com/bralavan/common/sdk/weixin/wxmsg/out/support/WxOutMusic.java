/*
 * Holds the music block of a passive reply; XStream writes each field as the child element named
 * in its alias.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.support;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 被动回复的音乐
 */
public class WxOutMusic {

    @XStreamAlias("Title")
    private String title;

    @XStreamAlias("Description")
    private String description;

    /**
     * MusicUrl and HQMusicUrl are plain strings, written exactly as set.
     */
    @XStreamAlias("MusicUrl")
    private String musicUrl;

    /**
     * XStream serializes fields, not getters, so this alias alone fixes the HQMusicUrl tag; the
     * getter name getHQMusicUrl does not affect it.
     */
    @XStreamAlias("HQMusicUrl")
    private String hqMusicUrl;

    /**
     * If this is left null, no ThumbMediaId element is written.
     */
    @XStreamAlias("ThumbMediaId")
    private String thumbMediaId;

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

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getHQMusicUrl() {
        return hqMusicUrl;
    }

    public void setHQMusicUrl(String hqMusicUrl) {
        this.hqMusicUrl = hqMusicUrl;
    }

    public String getThumbMediaId() {
        return thumbMediaId;
    }

    public void setThumbMediaId(String thumbMediaId) {
        this.thumbMediaId = thumbMediaId;
    }
}
