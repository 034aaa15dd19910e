/*
 * Result of uploading a temporary media file: its type, the media identifier, a thumbnail
 * identifier and the upload timestamp. Each value is null until its setter runs. created_at is a
 * Long, so a timestamp beyond the int range still fits.
 */
package com.bralavan.common.sdk.weixin.official_account.response.media;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 新增临时素材
 */
public class TempMediaUploadResponse extends WeixinResponse {

    //媒体文件类型
    private String type;
    //媒体文件上传后获取的标识
    private String media_id;
    //缩略图的标识
    private String thumb_media_id;
    //媒体文件上传时间戳
    private Long created_at;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /**
     * Returned as a raw number; turning it into a date is left to the caller.
     */
    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }
}
