/*
 * Creates a user group by posting its name nested inside a group object, as
 * {"group":{"name":...}}. The name is set through setName. check() tests it for presence and
 * passes 30 as its maximum length.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user.group;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.user.group.CreateUserGroupResponse;

/**
 * 创建用户分组
 */
public class CreateUserGroupRequest extends WeixinRequest<CreateUserGroupResponse> {

    private String name;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/groups/create";
    }

    @Override
    public String getRequestBody() {
        StringBuilder body = new StringBuilder(64);
        body.append("{");
        // The inner object is closed here and the outer one by the next append, giving two closing
        // braces in total.
        body.append("\"group\":{\"name\":").append(JsonUtils.toJSONString(name)).append("}");
        body.append("}");
        return body.toString();
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(name, "name");
        CheckUtils.checkMaxLength(name, 30, "name");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
