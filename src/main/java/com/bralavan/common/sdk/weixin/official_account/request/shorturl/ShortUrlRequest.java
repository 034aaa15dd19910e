/*
 * Builds the request that converts a long URL to a short one. check requires a URL with an
 * accepted scheme, and getRequestBody wraps the URL in a JSON object with the fixed long2short
 * action for the shorturl sub-path.
 */
package com.bralavan.common.sdk.weixin.official_account.request.shorturl;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.shorturl.ShortUrlResponse;

/**
 * 长链接转短链接
 *
 */
public class ShortUrlRequest extends WeixinRequest<ShortUrlResponse> {

    private String long_url;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/shorturl";
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(long_url, "long_url");

        String url = long_url.toLowerCase();
        if (!url.startsWith("http://") &&
                !url.startsWith("https://") &&
                !url.startsWith("weixin://wxpay")) {
            throw new ApiRuleException("-10", "client-error:Missing Required Arguments:long_url只支持http://、https://、weixin://wxpay格式的url");
        }
    }

    @Override
    public String getRequestBody() {
        // Adds 40 to the URL length, enough for the 35 fixed characters plus the two quotes;
        // long_url must be non-null here, since its length is read.
        StringBuilder elementSb = new StringBuilder(40 + long_url.length());
        elementSb.append("{\"action\":\"long2short\",\"long_url\":").append(JsonUtils.toJSONString(long_url)).append("}");
        return elementSb.toString();
    }

    public String getLong_url() {
        return long_url;
    }

    public void setLong_url(String long_url) {
        this.long_url = long_url;
    }
}
