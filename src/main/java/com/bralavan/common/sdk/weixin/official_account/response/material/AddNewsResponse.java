/*
 * Result of adding a permanent news material; apart from the WeixinResponse base it carries one
 * media_id, which stays null until set.
 */
package com.bralavan.common.sdk.weixin.official_account.response.material;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 新增永久素材
 */
public class AddNewsResponse extends WeixinResponse {

    //新增的图文消息素材的media_id
    private String media_id;

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }
}
