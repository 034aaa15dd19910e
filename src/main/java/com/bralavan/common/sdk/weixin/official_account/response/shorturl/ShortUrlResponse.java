/*
 * Result of converting a long link to a short one; beyond the WeixinResponse base it holds only
 * short_url, which is null until set.
 */
package com.bralavan.common.sdk.weixin.official_account.response.shorturl;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 长链接转短链接
 */
public class ShortUrlResponse extends WeixinResponse {

    //短链接
    private String short_url;

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }
}
