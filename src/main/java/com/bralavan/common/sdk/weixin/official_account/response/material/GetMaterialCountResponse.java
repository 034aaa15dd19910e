/*
 * Holds the totals of permanent materials per kind: voice, video, image and news counts. Each
 * count is a boxed Integer, so a kind the response leaves out reads back as null rather than 0,
 * and a caller adding them up must check each one for null first.
 */
package com.bralavan.common.sdk.weixin.official_account.response.material;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 获取素材总数
 */
public class GetMaterialCountResponse extends WeixinResponse {

    //语音总数量
    private Integer voice_count;
    //视频总数量
    private Integer video_count;
    //图片总数量
    private Integer image_count;
    //图文总数量
    private Integer news_count;

    /**
     * Null, not zero, when no voice count was set.
     */
    public Integer getVoice_count() {
        return voice_count;
    }

    public void setVoice_count(Integer voice_count) {
        this.voice_count = voice_count;
    }

    public Integer getVideo_count() {
        return video_count;
    }

    public void setVideo_count(Integer video_count) {
        this.video_count = video_count;
    }

    public Integer getImage_count() {
        return image_count;
    }

    public void setImage_count(Integer image_count) {
        this.image_count = image_count;
    }

    public Integer getNews_count() {
        return news_count;
    }

    public void setNews_count(Integer news_count) {
        this.news_count = news_count;
    }
}
