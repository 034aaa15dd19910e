/*
 * Text reply that XStream writes as an xml root with a Content element; each constructor sets the
 * text type, either directly or through the superclass.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.impl;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.enums.WxOutMsgType;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.WxOutMsg;

@XStreamAlias("xml")
public class WxOutTextMsg extends WxOutMsg {

    @XStreamAlias("Content")
    private String content;

    /**
     * Sets the type directly because the implicit no-argument super call does not receive a type.
     */
    public WxOutTextMsg() {
        this.msgType = WxOutMsgType.text.val;
    }

    public WxOutTextMsg(String toUserName, String fromUserName) {
        super(toUserName, fromUserName, WxOutMsgType.text);
    }

    /**
     * Swaps the addresses: the reply goes to the sender and comes from the account that received
     * the message.
     */
    public WxOutTextMsg(WxInMsg inMsg) {
        this(inMsg.getFromUserName(), inMsg.getToUserName());
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
