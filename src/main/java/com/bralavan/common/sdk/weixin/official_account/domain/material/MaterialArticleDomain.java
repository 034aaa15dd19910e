/*
 * Serializable holder for one article in a news material: title, cover material id, cover flag,
 * author, digest, body, page URL and source URL. Every field is a plain property with a getter and
 * setter. Nothing is validated or derived, and the names keep the snake_case spelling of the keys.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.material;

import java.io.Serializable;

/**
 * 图文素材中的一篇图文
 */
public class MaterialArticleDomain implements Serializable {

    //标题
    private String title;
    //封面图片素材id
    private String thumb_media_id;
    //是否显示封面，0为false，1为true
    private Integer show_cover_pic;
    //作者
    private String author;
    //摘要
    private String digest;
    //具体内容
    private String content;
    //图文页的URL
    private String url;
    //原文地址
    private String content_source_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Holds only the id of the cover material, not any image data.
     */
    public String getThumb_media_id() {
        return thumb_media_id;
    }

    public void setThumb_media_id(String thumb_media_id) {
        this.thumb_media_id = thumb_media_id;
    }

    /**
     * Boxed, so null marks a flag that was not supplied; any other integer is stored as given,
     * with no range check.
     */
    public Integer getShow_cover_pic() {
        return show_cover_pic;
    }

    public void setShow_cover_pic(Integer show_cover_pic) {
        this.show_cover_pic = show_cover_pic;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * Stored as given; no escaping or length limit is applied here.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent_source_url() {
        return content_source_url;
    }

    public void setContent_source_url(String content_source_url) {
        this.content_source_url = content_source_url;
    }
}
