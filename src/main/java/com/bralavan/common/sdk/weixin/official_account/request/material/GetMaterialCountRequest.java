/*
 * Requests the counts of permanent materials with a bodiless GET; it has no fields or check.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.response.material.GetMaterialCountResponse;

/**
 * 获取素材总数(素材管理相关)
 */
public class GetMaterialCountRequest extends WeixinRequest<GetMaterialCountResponse> {

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/material/get_materialcount";
    }

    /**
     * A GET suits this request because it sends no body and no parameters of its own.
     */
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
