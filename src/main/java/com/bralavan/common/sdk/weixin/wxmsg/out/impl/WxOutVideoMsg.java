/*
 * Video reply that XStream writes as an xml root holding a Video element; its three constructors
 * differ only in how the addressing and the video type are set.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.impl;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.enums.WxOutMsgType;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.WxOutMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutVideo;

@XStreamAlias("xml")
public class WxOutVideoMsg extends WxOutMsg {

    @XStreamAlias("Video")
    private WxOutVideo video;

    /**
     * Sets the type directly because the implicit no-argument super call does not receive a type.
     */
    public WxOutVideoMsg() {
        this.msgType = WxOutMsgType.video.val;
    }

    public WxOutVideoMsg(String toUserName, String fromUserName) {
        super(toUserName, fromUserName, WxOutMsgType.video);
    }

    /**
     * Swaps the addresses: the reply goes to the sender and comes from the account that received
     * the message.
     */
    public WxOutVideoMsg(WxInMsg inMsg) {
        this(inMsg.getFromUserName(), inMsg.getToUserName());
    }

    public WxOutVideo getVideo() {
        return video;
    }

    public void setVideo(WxOutVideo video) {
        this.video = video;
    }
}
