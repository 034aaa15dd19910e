/*
 * Voice reply that XStream writes as an xml root holding a Voice element; its three constructors
 * differ only in how the addressing and the voice type are set.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.impl;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.enums.WxOutMsgType;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.WxOutMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutVoice;

@XStreamAlias("xml")
public class WxOutVoiceMsg extends WxOutMsg {

    @XStreamAlias("Voice")
    private WxOutVoice voice;

    /**
     * Sets the type directly because the implicit no-argument super call does not receive a type.
     */
    public WxOutVoiceMsg() {
        this.msgType = WxOutMsgType.voice.val;
    }

    public WxOutVoiceMsg(String toUserName, String fromUserName) {
        super(toUserName, fromUserName, WxOutMsgType.voice);
    }

    /**
     * Swaps the addresses: the reply goes to the sender and comes from the account that received
     * the message.
     */
    public WxOutVoiceMsg(WxInMsg inMsg) {
        this(inMsg.getFromUserName(), inMsg.getToUserName());
    }

    public WxOutVoice getVoice() {
        return voice;
    }

    public void setVoice(WxOutVoice voice) {
        this.voice = voice;
    }
}
