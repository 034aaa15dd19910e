/*
 * Posts a list of user lookups as one JSON body to the batch user-info path. The list is set
 * through setUser_list, tested by check() and serialised in getRequestBody. No query parameters or
 * HTTP method are overridden here.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.user.GetUserInfoParam;
import com.bralavan.common.sdk.weixin.official_account.response.user.BatchGetUserInfoResponse;

import java.util.List;

/**
 * 批量获取用户基本信息
 */
public class BatchGetUserInfoRequest extends WeixinRequest<BatchGetUserInfoResponse> {

    private List<GetUserInfoParam> user_list;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/user/info/batchget";
    }

    @Override
    public String getRequestBody() {
        // The capacity is only an estimate. With 100 entries it is 16 + 100*60 = 6016 characters,
        // and the builder grows past that if needed. user_list must be non-null here because
        // size() is called on it.
        StringBuilder body = new StringBuilder(16 + user_list.size() * 60);
        body.append("{\"user_list\":").append(JsonUtils.toJSONString(user_list)).append("}");
        return body.toString();
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(user_list, "user_list");
        // Caps the list at 100 entries; the emptiness test runs first, under the same name.
        CheckUtils.checkMaxListSize(user_list, 100, "user_list");
    }


    public List<GetUserInfoParam> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<GetUserInfoParam> user_list) {
        this.user_list = user_list;
    }
}
