/*
 * Posts a UserGroupParam, serialised whole, under the key group. The param object is set through
 * setGroup. check() first tests that it is present and then calls the object's own check.
 * getRequestBody turns it into JSON through JsonUtils.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user.group;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.user.group.UserGroupParam;

/**
 * 修改用户分组
 */
public class UpdateUserGroupRequest extends WeixinRequest<WeixinResponse> {

    private UserGroupParam group;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/groups/update";
    }

    @Override
    public String getRequestBody() {
        StringBuilder body = new StringBuilder(64);
        body.append("{");
        // The whole param object becomes the value of group, so its JSON field names decide the
        // inner keys.
        body.append("\"group\":").append(JsonUtils.toJSONString(group));
        body.append("}");
        return body.toString();
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(group, "group");
        // The nested param tests its own fields. This call needs a non-null group, which the line
        // above tests.
        group.check();
    }

    public UserGroupParam getGroup() {
        return group;
    }

    public void setGroup(UserGroupParam group) {
        this.group = group;
    }
}
