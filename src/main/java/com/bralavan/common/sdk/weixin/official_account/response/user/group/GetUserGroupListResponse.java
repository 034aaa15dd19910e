/*
 * Extends WeixinResponse with one untagged list of UserGroupListDomain entries named groups, null
 * until assigned through the setter.
 */
package com.bralavan.common.sdk.weixin.official_account.response.user.group;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.user.group.UserGroupListDomain;

import java.util.List;

public class GetUserGroupListResponse extends WeixinResponse {

    private List<UserGroupListDomain> groups;

    public List<UserGroupListDomain> getGroups() {
        return groups;
    }

    public void setGroups(List<UserGroupListDomain> groups) {
        this.groups = groups;
    }

}
