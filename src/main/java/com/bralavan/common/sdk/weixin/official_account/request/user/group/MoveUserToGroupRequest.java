/*
 * Moves a single user into a group by posting openid and to_groupid as one JSON object. It is the
 * one-user form of the batch move. openid is serialised with JsonUtils and the group id is
 * appended raw. check() tests both fields, with no size limit.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user.group;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 移动用户分组
 */
public class MoveUserToGroupRequest extends WeixinRequest<WeixinResponse> {

    private String openid;
    private Integer toGroupid;


    @Override
    public String getApiSubPath() {
        return "/cgi-bin/groups/members/update";
    }

    @Override
    public String getRequestBody() {
        StringBuilder body = new StringBuilder(64);
        body.append("{");
        // The comma belongs to the openid entry because to_groupid always follows it. For example,
        // group 2 ends the body with ,"to_groupid":2}.
        body.append("\"openid\":").append(JsonUtils.toJSONString(openid)).append(",");
        body.append("\"to_groupid\":").append(toGroupid);
        body.append("}");
        return body.toString();
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(openid, "openid");
        // The error names use the JSON keys, not the field names.
        CheckUtils.checkNotEmpty(toGroupid, "to_groupid");
    }


    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public Integer getToGroupid() {
        return toGroupid;
    }

    public void setToGroupid(Integer toGroupid) {
        this.toGroupid = toGroupid;
    }
}
