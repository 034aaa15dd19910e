/*
 * Request body for a video message with two media ids plus a title and description; check requires
 * both media ids and leaves the title and description optional.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 视频消息
 */
public class VideoParam implements WeixinBodyParam {

    //视频的媒体ID
    private String media_id;
    //缩略图的媒体ID
    private String thumb_media_id;
    //标题
    private String title;
    //描述
    private String description;

    @Override
    public void check() throws ApiRuleException {
        // media_id is checked first, so when both ids are missing the exception names media_id.
        // The ids are tested only for null or empty, not for existence.
        CheckUtils.checkNotEmpty(media_id, "media_id");
        CheckUtils.checkNotEmpty(thumb_media_id, "thumb_media_id");
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getThumb_media_id() {
        return thumb_media_id;
    }

    public void setThumb_media_id(String thumb_media_id) {
        this.thumb_media_id = thumb_media_id;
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
