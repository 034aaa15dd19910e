/*
 * Request for the customer-service account list. It overrides only the sub-path and the method,
 * sends a GET to getkflist, and types its result as GetKfListResponse.
 */
package com.bralavan.common.sdk.weixin.official_account.request.customservice;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.response.customservice.GetKfListResponse;

/**
 * @Description 获取客服基本信息
 */
public class GetKfListRequest extends WeixinRequest<GetKfListResponse> {

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/customservice/getkflist";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
