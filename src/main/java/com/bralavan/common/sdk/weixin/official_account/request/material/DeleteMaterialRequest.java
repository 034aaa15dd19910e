/*
 * Deletes a permanent material by its media_id, sent as a one-key JSON body. check() requires the
 * id, and the plain WeixinResponse is the result type.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 删除永久素材(素材管理相关)
 */
public class DeleteMaterialRequest extends WeixinRequest<WeixinResponse> {

    private String media_id;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/material/del_material";
    }

    @Override
    public String getRequestBody() {
        // JsonUtils.toJSONString supplies the quoted value. For example, id abc gives
        // {"media_id":"abc"}.
        return "{\"media_id\":" + JsonUtils.toJSONString(media_id) + "}";
    }

    @Override
    public void check() throws ApiRuleException {
        // Without this check, a null id would be serialized into the body unchecked.
        CheckUtils.checkNotEmpty(media_id, "media_id");
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }
}
