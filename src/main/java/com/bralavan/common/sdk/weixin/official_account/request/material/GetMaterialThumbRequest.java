/*
 * Fetches one permanent thumbnail material by media_id. The id is sent as a one-key JSON body, and
 * the reply is returned as a stream response carrying the raw file content.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.WeixinStreamResponse;

/**
 * 获取素材-缩略图(素材管理相关)
 */
public class GetMaterialThumbRequest extends WeixinRequest<WeixinStreamResponse> {

    /**
     * Required; check() rejects it when empty.
     */
    private String media_id;

    @Override
    public String getApiSubPath() {
        // Same get_material path as the other fetches; choosing WeixinStreamResponse is what makes
        // the binary reply usable here.
        return "/cgi-bin/material/get_material";
    }

    @Override
    public String getRequestBody() {
        // For example, id abc gives {"media_id":"abc"}; the quoting comes from
        // JsonUtils.toJSONString.
        return "{\"media_id\":" + JsonUtils.toJSONString(media_id) + "}";
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(media_id, "media_id");
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }
}
