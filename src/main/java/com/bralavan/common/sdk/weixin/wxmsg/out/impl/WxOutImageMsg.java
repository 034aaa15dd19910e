/*
 * Image reply that XStream writes as an xml root holding an Image element; its three constructors
 * differ only in how the addressing and the image type are set.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.impl;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.enums.WxOutMsgType;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.WxOutMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutImage;

@XStreamAlias("xml")
public class WxOutImageMsg extends WxOutMsg {

    @XStreamAlias("Image")
    private WxOutImage image;

    /**
     * Sets the type directly because the implicit no-argument super call does not receive a type.
     */
    public WxOutImageMsg() {
        this.msgType = WxOutMsgType.image.val;
    }

    public WxOutImageMsg(String toUserName, String fromUserName) {
        super(toUserName, fromUserName, WxOutMsgType.image);
    }

    /**
     * Swaps the addresses: the reply goes to the sender and comes from the account that received
     * the message.
     */
    public WxOutImageMsg(WxInMsg inMsg) {
        this(inMsg.getFromUserName(), inMsg.getToUserName());
    }

    public WxOutImage getImage() {
        return image;
    }

    public void setImage(WxOutImage image) {
        this.image = image;
    }
}
