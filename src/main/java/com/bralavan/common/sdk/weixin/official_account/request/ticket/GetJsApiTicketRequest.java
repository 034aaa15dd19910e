/*
 * Describes the GET call that fetches a jsapi ticket. It supplies only a fixed sub-path and one
 * query parameter and keeps no state, so an instance needs nothing set before it is sent.
 */
package com.bralavan.common.sdk.weixin.official_account.request.ticket;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.ticket.GetJsApiTicketResponse;

import java.util.Map;

/**
 * 获取jsapi_ticket
 */
public class GetJsApiTicketRequest extends WeixinRequest<GetJsApiTicketResponse> {

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/ticket/getticket";
    }

    @Override
    public Map<String, String> getUrlParams() {
        Map<String, String> params = new StringHashMap(1);
        // type is fixed to jsapi; there are no inputs, which is why there is no check override.
        params.put("type", "jsapi");
        return params;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
