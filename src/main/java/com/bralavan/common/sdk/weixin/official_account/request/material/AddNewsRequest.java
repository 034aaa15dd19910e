/*
 * Sends a new permanent news material as a JSON POST body built from a MaterialNewsParam. check()
 * requires the param and then delegates validation of its contents to the param itself.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.material.MaterialNewsParam;
import com.bralavan.common.sdk.weixin.official_account.response.material.AddNewsResponse;

/**
 * 新增永久图文素材(素材管理相关)
 */
public class AddNewsRequest extends WeixinRequest<AddNewsResponse> {

    /**
     * Holds all request content; nothing else is sent in the body.
     */
    private MaterialNewsParam param;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/material/add_news";
    }

    @Override
    public String getRequestBody() {
        // The body is just the JSON form of the param, so the param's field names become the
        // request keys.
        return JsonUtils.toJSONString(param);
    }

    @Override
    public void check() throws ApiRuleException {
        // The null check comes first so that param.check() below cannot be called on a missing
        // param.
        CheckUtils.checkNotEmpty(param, "param");
        param.check();
    }

    public MaterialNewsParam getParam() {
        return param;
    }

    public void setParam(MaterialNewsParam param) {
        this.param = param;
    }
}
