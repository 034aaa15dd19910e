/*
 * Builds the request that asks which conditional menu a given user would be shown. The user
 * identifier is posted as JSON to the trymatch sub-path, and the reply is read into
 * ConditionalMenuTestResponse.
 */
package com.bralavan.common.sdk.weixin.official_account.request.menu.conditional;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.menu.conditional.ConditionalMenuTestResponse;

/**
 * 测试个性化菜单匹配结果。
 * 需要预先配置好个性化菜单。
 *
 */
public class ConditionalMenuTestRequest extends WeixinRequest<ConditionalMenuTestResponse> {


    private String user_id;// 用于匹配测试的用户标识

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/menu/trymatch";
    }

    @Override
    public String getRequestBody() {
        // Unlike the numeric menu id, the identifier goes through JsonUtils, so it is written as a
        // JSON string value; for example, the id abc yields {"user_id":"abc"} instead of unquoted
        // text.
        return "{\"user_id\":" + JsonUtils.toJSONString(user_id) + "}";
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(user_id, "user_id");
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
