/*
 * Holds one article of a passive news reply. The class alias makes XStream write each instance as
 * an item element with Title, Description, PicUrl and Url children.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.support;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 被动回复的图文消息中的一篇图文，序列化为 item 元素
 */
@XStreamAlias("item")
public class WxOutArticle {

    /**
     * XStream writes no element for a null field, so any unset property is simply absent from the
     * item.
     */
    @XStreamAlias("Title")
    private String title;

    @XStreamAlias("Description")
    private String description;

    @XStreamAlias("PicUrl")
    private String picUrl;

    @XStreamAlias("Url")
    private String url;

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
