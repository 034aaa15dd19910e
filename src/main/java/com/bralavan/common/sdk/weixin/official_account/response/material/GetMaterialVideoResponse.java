/*
 * Holds a fetched video material: its title, its description and its download address. All three
 * are plain strings that stay null until their setters run. The download address is the only field
 * here that points at the video content itself.
 */
package com.bralavan.common.sdk.weixin.official_account.response.material;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 获取视频素材
 */
public class GetMaterialVideoResponse extends WeixinResponse {

    //标题
    private String title;
    //描述
    private String description;
    //下载地址
    private String down_url;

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

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
