/*
 * Moves several users into one group by posting a JSON object with openid_list and to_groupid. The
 * list and the target id are set through setters. check() tests both and limits the list size.
 * getRequestBody writes the list as a JSON array and the id as a raw number.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user.group;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.util.List;

/**
 * 批量移动用户分组
 */
public class MoveUserListToGroupRequest extends WeixinRequest<WeixinResponse> {

    /**
     * The Java names differ from the JSON keys; check() and getRequestBody both use openid_list
     * and to_groupid.
     */
    private List<String> openidList;
    private Integer toGroupid;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/groups/members/batchupdate";
    }

    @Override
    public String getRequestBody() {
        // The capacity is an estimate of 32 plus 30 per openid; for example, 50 openids give 1532.
        // openidList must be non-null here because size() is called on it.
        StringBuilder body = new StringBuilder(32 + openidList.size() * 30);
        body.append("{");
        // The list is sent as a JSON array under the key openid_list, the name check() uses.
        body.append("\"openid_list\":").append(JsonUtils.toJSONString(openidList)).append(",");
        // toGroupid is appended as a number; a null Integer would appear as the text null.
        body.append("\"to_groupid\":").append(toGroupid);
        body.append("}");
        return body.toString();
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(openidList, "openid_list");
        CheckUtils.checkNotEmpty(toGroupid, "to_groupid");
        // Allows at most 50 openids; this is tested after both emptiness checks.
        CheckUtils.checkMaxListSize(openidList, 50, "openid_list");
    }

    public List<String> getOpenidList() {
        return openidList;
    }

    public void setOpenidList(List<String> openidList) {
        this.openidList = openidList;
    }

    public Integer getToGroupid() {
        return toGroupid;
    }

    public void setToGroupid(Integer toGroupid) {
        this.toGroupid = toGroupid;
    }
}
