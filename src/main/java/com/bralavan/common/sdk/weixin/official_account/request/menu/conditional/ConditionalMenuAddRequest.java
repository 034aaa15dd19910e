/*
 * Builds the request that adds a conditional menu. A ConditionalMenuParam set by the caller is
 * checked for presence and then checks itself. The whole object is serialized to JSON as the body
 * for the addconditional sub-path, and the reply is typed as ConditionalMenuAddResponse.
 */
package com.bralavan.common.sdk.weixin.official_account.request.menu.conditional;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.menu.conditional.ConditionalMenuParam;
import com.bralavan.common.sdk.weixin.official_account.response.menu.conditional.ConditionalMenuAddResponse;

public class ConditionalMenuAddRequest extends WeixinRequest<ConditionalMenuAddResponse> {


    /**
     * Stays null until setParam is called, and getRequestBody does not test for null itself, so
     * checkNotEmpty in check is the only guard.
     */
    private ConditionalMenuParam param;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/menu/addconditional";
    }

    @Override
    public String getRequestBody() {
        return JsonUtils.toJSONString(param);
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(param, "param");
        // Runs after the presence check, so a missing param is reported by name rather than
        // failing inside the nested menu rules.
        param.check();
    }

    public ConditionalMenuParam getParam() {
        return param;
    }

    public void setParam(ConditionalMenuParam param) {
        this.param = param;
    }


}
