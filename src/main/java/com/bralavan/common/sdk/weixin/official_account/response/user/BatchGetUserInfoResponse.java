/*
 * Extends WeixinResponse with one untagged list of UserInfoDomain entries, named user_info_list in
 * snake_case, with a matching getter and setter.
 */
package com.bralavan.common.sdk.weixin.official_account.response.user;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.user.UserInfoDomain;

import java.util.List;

public class BatchGetUserInfoResponse extends WeixinResponse {

    private List<UserInfoDomain> user_info_list;

    public List<UserInfoDomain> getUser_info_list() {
        return user_info_list;
    }

    public void setUser_info_list(List<UserInfoDomain> user_info_list) {
        this.user_info_list = user_info_list;
    }
}
