/*
 * Deletes a user group by posting its numeric id nested as {"group":{"id":...}}. The id comes from
 * setGroupid and is the only field check() tests.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user.group;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 删除用户分组
 */
public class DeleteUserGroupRequest extends WeixinRequest<WeixinResponse> {

    private Integer groupid;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/groups/delete";
    }

    @Override
    public String getRequestBody() {
        StringBuilder body = new StringBuilder(64);
        body.append("{");
        // groupid is appended as a raw number, not through JsonUtils. For example, 5 gives
        // {"group":{"id":5}}. A null Integer would be written as the text null.
        body.append("\"group\":{\"id\":").append(groupid).append("}");
        body.append("}");
        return body.toString();
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(groupid, "groupid");
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }
}
