/*
 * Holds one page of followers: the total follower count, how many OPENIDs this page holds, the
 * OPENIDs themselves, and the last one fetched. The openid list is nested under data in the
 * response, so it carries an ApiField with an owner, while the other fields carry no annotation.
 * All values read null until set.
 */
package com.bralavan.common.sdk.weixin.official_account.response.user;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

import java.util.List;

/**
 * 获取用户列表
 */
public class GetUserOpenidListResponse extends WeixinResponse {

    //关注该公众账号的总用户数
    private Integer total;
    //拉取的OPENID个数
    private Integer count;
    //OPENID列表，取自 data.openid
    @ApiField(owner = "data", value = "openid")
    private List<String> openid;
    //拉取列表的最后一个用户的OPENID
    private String next_openid;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Null when no openid list was set; count holds the reported page size separately, and nothing
     * here checks that it matches the list size.
     */
    public List<String> getOpenid() {
        return openid;
    }

    public void setOpenid(List<String> openid) {
        this.openid = openid;
    }

    public String getNext_openid() {
        return next_openid;
    }

    public void setNext_openid(String next_openid) {
        this.next_openid = next_openid;
    }
}
