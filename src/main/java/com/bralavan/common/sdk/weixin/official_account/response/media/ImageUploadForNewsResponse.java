/*
 * Result of uploading an image for use inside news content; it adds only the returned image URL,
 * which is null until set.
 */
package com.bralavan.common.sdk.weixin.official_account.response.media;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 上传图文消息内的图片
 */
public class ImageUploadForNewsResponse extends WeixinResponse {

    //图片URL
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
