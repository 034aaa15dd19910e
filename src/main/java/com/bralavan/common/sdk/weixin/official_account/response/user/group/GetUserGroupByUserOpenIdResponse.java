/*
 * Result of looking up which group a user belongs to; it holds only the boxed groupid, which reads
 * null when not set.
 */
package com.bralavan.common.sdk.weixin.official_account.response.user.group;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 查询用户所在分组
 */
public class GetUserGroupByUserOpenIdResponse extends WeixinResponse {

    //用户所属的groupid
    private Integer groupid;

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }
}
