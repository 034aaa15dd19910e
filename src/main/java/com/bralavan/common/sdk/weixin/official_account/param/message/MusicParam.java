/*
 * Request body for a music message with five string fields; check requires the two music links and
 * the thumbnail media id, while title and description are optional.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 音乐消息
 */
public class MusicParam implements WeixinBodyParam {

    //标题
    private String title;
    //描述
    private String description;
    //音乐链接
    private String musicurl;
    //高品质音乐链接
    private String hqmusicurl;
    //缩略图的媒体ID
    private String thumb_media_id;

    @Override
    public void check() throws ApiRuleException {
        // The checks stop at the first failure in the order musicurl, hqmusicurl, thumb_media_id,
        // so the error names the earliest missing one. Only emptiness is tested; the links are not
        // checked for URL form.
        CheckUtils.checkNotEmpty(musicurl, "musicurl");
        CheckUtils.checkNotEmpty(hqmusicurl, "hqmusicurl");
        CheckUtils.checkNotEmpty(thumb_media_id, "thumb_media_id");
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

    public String getMusicurl() {
        return musicurl;
    }

    public void setMusicurl(String musicurl) {
        this.musicurl = musicurl;
    }

    public String getHqmusicurl() {
        return hqmusicurl;
    }

    public void setHqmusicurl(String hqmusicurl) {
        this.hqmusicurl = hqmusicurl;
    }

    public String getThumb_media_id() {
        return thumb_media_id;
    }

    public void setThumb_media_id(String thumb_media_id) {
        this.thumb_media_id = thumb_media_id;
    }
}
