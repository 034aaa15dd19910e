/*
 * Request body for one article in a news material; check runs the required-field tests and then
 * two size limits on content. The checks stop at the first failure, so the exception names the
 * earliest failing field.
 */
package com.bralavan.common.sdk.weixin.official_account.param.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.io.UnsupportedEncodingException;

/**
 * 图文素材中的一篇图文
 */
public class MaterialArticleParam implements WeixinBodyParam {

    //标题
    private String title;
    //图文消息的封面图片素材id（必须是永久mediaID）
    private String thumb_media_id;
    //作者
    private String author;
    //图文消息的摘要
    private String digest;
    //是否显示封面，0为false，1为true
    private Integer show_cover_pic;
    //图文消息的具体内容，支持HTML标签
    private String content;
    //图文消息的原文地址
    private String content_source_url;

    @Override
    public void check() throws ApiRuleException {
        // Author, digest and content_source_url are never checked.
        CheckUtils.checkNotEmpty(title, "title");
        CheckUtils.checkNotEmpty(thumb_media_id, "thumb_media_id");
        // show_cover_pic is an Integer, so only null fails here and any number, 0 included,
        // passes.
        CheckUtils.checkNotEmpty(show_cover_pic, "show_cover_pic");
        // Ensures content is non-null before getBytes below, which would otherwise throw
        // NullPointerException.
        CheckUtils.checkNotEmpty(content, "content");
        // 图文内容：字符数和字节数均有上限
        CheckUtils.checkMaxLength(content, WeixinConstants.MAX_ARTICLE_CONTENT_LENGTH, "content");
        // Characters and UTF-8 bytes differ for non-ASCII text: a Chinese character counts 1
        // toward the character limit but 3 bytes here, so text can pass the first limit and fail
        // this one.
        try {
            if (content.getBytes("utf-8").length > WeixinConstants.MAX_ARTICLE_CONTENT_IN_BYTE) {
                // Uses the literal code 40035, the same value as
                // CheckUtils.ERROR_CODE_ARGUMENTS_INVALID.
                throw new ApiRuleException("40035", "client-error:Invalid Arguments:content必须少于1MB");
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrapping path is not expected to
            // run.
            throw new ApiRuleException(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb_media_id() {
        return thumb_media_id;
    }

    public void setThumb_media_id(String thumb_media_id) {
        this.thumb_media_id = thumb_media_id;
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

    public Integer getShow_cover_pic() {
        return show_cover_pic;
    }

    public void setShow_cover_pic(Integer show_cover_pic) {
        this.show_cover_pic = show_cover_pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_source_url() {
        return content_source_url;
    }

    public void setContent_source_url(String content_source_url) {
        this.content_source_url = content_source_url;
    }
}
