/*
 * Request to update a customer-service account. The body is the KfAccountParam serialized by
 * JsonUtils. check() requires the param and then delegates to the param's own check. The HTTP
 * method is left to WeixinRequest.
 */
package com.bralavan.common.sdk.weixin.official_account.request.customservice;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.customservice.KfAccountParam;

/**
 * @Description 修改客服帐号
 */
public class KfAccountUpdateRequest extends WeixinRequest<WeixinResponse> {

    private KfAccountParam param;

    @Override
    public String getApiSubPath() {
        return "/customservice/kfaccount/update";
    }


    @Override
    public String getRequestBody() {
        return JsonUtils.toJSONString(param);
    }

    @Override
    public void check() throws ApiRuleException {
        // Must precede param.check(), since that call dereferences param.
        CheckUtils.checkNotEmpty(param, "param");
        param.check();
    }

    public KfAccountParam getParam() {
        return param;
    }

    public void setParam(KfAccountParam param) {
        this.param = param;
    }
}
