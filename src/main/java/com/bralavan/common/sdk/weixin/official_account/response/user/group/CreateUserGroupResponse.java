/*
 * Extends WeixinResponse with a single untagged UserGroupDomain field, group, which stays null
 * until the setter assigns it.
 */
package com.bralavan.common.sdk.weixin.official_account.response.user.group;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.user.group.UserGroupDomain;

public class CreateUserGroupResponse extends WeixinResponse {

    private UserGroupDomain group;

    public UserGroupDomain getGroup() {
        return group;
    }

    public void setGroup(UserGroupDomain group) {
        this.group = group;
    }
}
