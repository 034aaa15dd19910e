/*
 * Extends WeixinResponse with one UserInfoDomain field; the class-level @ApiRootField names
 * "userInfo", which matches that field's Java name exactly.
 */
package com.bralavan.common.sdk.weixin.official_account.response.user;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.user.UserInfoDomain;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiRootField;

@ApiRootField("userInfo")
public class GetUserInfoResponse extends WeixinResponse {

    private UserInfoDomain userInfo;

    public UserInfoDomain getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoDomain userInfo) {
        this.userInfo = userInfo;
    }
}
