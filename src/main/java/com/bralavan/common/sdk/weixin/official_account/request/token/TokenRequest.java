/*
 * Builds the GET request for an access token from an app id and secret. The constructor stores
 * both in fields inherited from WeixinPubRequest, and getUrlParams sends them as query parameters
 * together with a constant grant type. Only check() tests the two values, so the constructor
 * accepts anything unchanged.
 */
package com.bralavan.common.sdk.weixin.official_account.request.token;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinPubRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.token.TokenResponse;

import java.util.Map;

/**
 * 获取Token
 */
public class TokenRequest extends WeixinPubRequest<TokenResponse> {

    /**
     * Sent unchanged as grant_type on every call; it is final, so it cannot vary per instance.
     */
    private final String grant_type = "client_credential";


    public TokenRequest(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/token";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public Map<String, String> getUrlParams() {
        StringHashMap urlParams = new StringHashMap(3);
        urlParams.put("grant_type", grant_type);
        urlParams.put("appid", appId);
        urlParams.put("secret", appSecret);
        return urlParams;
    }

    /**
     * The error names passed here match the query keys appid and secret, not the Java field names.
     */
    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(appId, "appid");
        CheckUtils.checkNotEmpty(appSecret, "secret");
    }
}
