/*
 * Request for online customer-service reception info. It overrides only the sub-path and the
 * method, sends a GET to getonlinekflist, and types its result as GetOnlineKfListResponse.
 */
package com.bralavan.common.sdk.weixin.official_account.request.customservice;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.response.customservice.GetOnlineKfListResponse;

/**
 * @Description 获取在线客服接待信息
 */
public class GetKfOnlineListRequest extends WeixinRequest<GetOnlineKfListResponse> {

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/customservice/getonlinekflist";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
