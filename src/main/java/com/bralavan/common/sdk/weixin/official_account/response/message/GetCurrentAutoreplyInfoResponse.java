/*
 * Extends WeixinResponse with two Integer flags, two maps and a list of maps, each tagged by
 * @ApiField and each exposed only through a plain getter and setter. The maps are typed
 * Map<String, Object>, so their entries carry no fixed schema here and callers must cast each
 * value themselves.
 */
package com.bralavan.common.sdk.weixin.official_account.response.message;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

import java.util.List;
import java.util.Map;

public class GetCurrentAutoreplyInfoResponse extends WeixinResponse {

    /**
     * Boxed Integer, so an unset flag reads as null rather than zero; unbox only after a null
     * check.
     */
    @ApiField("is_add_friend_reply_open")
    private Integer isAddFriendReplyOpen;

    /**
     * The same null rule as isAddFriendReplyOpen applies to this flag.
     */
    @ApiField("is_autoreply_open")
    private Integer isAutoreplyOpen;

    @ApiField("add_friend_autoreply_info")
    private Map<String, Object> addFriendAutoreplyInfo;

    @ApiField("message_default_autoreply_info")
    private Map<String, Object> messageDefaultAutoreplyInfo;

    /**
     * The only annotation here that sets both owner and value, naming "keyword_autoreply_info" as
     * owner and "list" as value; every other field gives a single name.
     */
    @ApiField(owner = "keyword_autoreply_info", value = "list")
    private List<Map<String, Object>> keywordAutoreplyInfo;

    public Integer getIsAddFriendReplyOpen() {
        return isAddFriendReplyOpen;
    }

    public void setIsAddFriendReplyOpen(Integer isAddFriendReplyOpen) {
        this.isAddFriendReplyOpen = isAddFriendReplyOpen;
    }

    public Integer getIsAutoreplyOpen() {
        return isAutoreplyOpen;
    }

    public void setIsAutoreplyOpen(Integer isAutoreplyOpen) {
        this.isAutoreplyOpen = isAutoreplyOpen;
    }

    public Map<String, Object> getAddFriendAutoreplyInfo() {
        return addFriendAutoreplyInfo;
    }

    public void setAddFriendAutoreplyInfo(Map<String, Object> addFriendAutoreplyInfo) {
        this.addFriendAutoreplyInfo = addFriendAutoreplyInfo;
    }

    public Map<String, Object> getMessageDefaultAutoreplyInfo() {
        return messageDefaultAutoreplyInfo;
    }

    public void setMessageDefaultAutoreplyInfo(Map<String, Object> messageDefaultAutoreplyInfo) {
        this.messageDefaultAutoreplyInfo = messageDefaultAutoreplyInfo;
    }

    public List<Map<String, Object>> getKeywordAutoreplyInfo() {
        return keywordAutoreplyInfo;
    }

    public void setKeywordAutoreplyInfo(List<Map<String, Object>> keywordAutoreplyInfo) {
        this.keywordAutoreplyInfo = keywordAutoreplyInfo;
    }
}
