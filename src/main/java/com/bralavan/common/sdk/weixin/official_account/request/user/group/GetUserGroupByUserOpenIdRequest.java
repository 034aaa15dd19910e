/*
 * Finds the group a user belongs to by posting a one-key JSON body that holds the openid. The
 * openid is set through setOpenid, tested in check() and written by getRequestBody. No query
 * parameters or HTTP method are overridden, so both come from WeixinRequest.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user.group;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.user.group.GetUserGroupByUserOpenIdResponse;

/**
 * 查询用户所在分组
 */
public class GetUserGroupByUserOpenIdRequest extends WeixinRequest<GetUserGroupByUserOpenIdResponse> {

    private String openid;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/groups/getid";
    }

    @Override
    public String getRequestBody() {
        StringBuilder body = new StringBuilder(64);
        body.append("{");
        // Serialised through JsonUtils, unlike the numeric ids in the group requests, which are
        // appended directly.
        body.append("\"openid\":").append(JsonUtils.toJSONString(openid));
        body.append("}");
        return body.toString();
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(openid, "openid");
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
