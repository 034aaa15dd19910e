/*
 * Describes a GET request to the get_current_autoreply_info sub-path, which returns the account's
 * auto-reply rules. It sets no body or check of its own.
 */
package com.bralavan.common.sdk.weixin.official_account.request.message;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.response.message.GetCurrentAutoreplyInfoResponse;

/**
 * 获取公众号的自动回复规则
 *
 */
public class GetCurrentAutoreplyInfoRequest extends WeixinRequest<GetCurrentAutoreplyInfoResponse> {

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/get_current_autoreply_info";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
