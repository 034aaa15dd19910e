/*
 * Result of sending a template message; it holds the message id as a Long, so values past the int
 * range still fit.
 */
package com.bralavan.common.sdk.weixin.official_account.response.template;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 发送模版消息
 */
public class TemplateMessageSendResponse extends WeixinResponse {

    //消息id
    private Long msgid;

    public Long getMsgid() {
        return msgid;
    }

    public void setMsgid(Long msgid) {
        this.msgid = msgid;
    }
}
