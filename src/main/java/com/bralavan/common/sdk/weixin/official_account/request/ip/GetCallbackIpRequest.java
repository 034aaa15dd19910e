/*
 * Builds the request that fetches the WeChat server IP list; it supplies only the API path and the
 * GET method, with no body, parameters or check of its own.
 */
package com.bralavan.common.sdk.weixin.official_account.request.ip;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.response.ip.GetCallbackIpResponse;

/**
 * 获取微信服务器IP地址
 */
public class GetCallbackIpRequest extends WeixinRequest<GetCallbackIpResponse> {

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/getcallbackip";
    }

    /**
     * GET is chosen here because the request carries nothing but the access parameters in the URL.
     */
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

}
