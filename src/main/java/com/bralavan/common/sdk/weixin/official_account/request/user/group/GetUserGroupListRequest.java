/*
 * Describes a parameterless GET for the full list of user groups. It overrides only the path and
 * method, so there is nothing to set or check before sending.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user.group;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.response.user.group.GetUserGroupListResponse;

/**
 * 查询所有用户分组
 */
public class GetUserGroupListRequest extends WeixinRequest<GetUserGroupListResponse> {

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/groups/get";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
