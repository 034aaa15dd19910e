/*
 * Music reply that XStream writes as an xml root holding a Music element; its three constructors
 * differ only in how the addressing and the music type are set.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.impl;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.enums.WxOutMsgType;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.WxOutMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutMusic;

@XStreamAlias("xml")
public class WxOutMusicMsg extends WxOutMsg {

    @XStreamAlias("Music")
    private WxOutMusic music;

    /**
     * Sets the type directly because the implicit no-argument super call does not receive a type.
     */
    public WxOutMusicMsg() {
        this.msgType = WxOutMsgType.music.val;
    }

    public WxOutMusicMsg(String toUserName, String fromUserName) {
        super(toUserName, fromUserName, WxOutMsgType.music);
    }

    /**
     * Swaps the addresses: the reply goes to the sender and comes from the account that received
     * the message.
     */
    public WxOutMusicMsg(WxInMsg inMsg) {
        this(inMsg.getFromUserName(), inMsg.getToUserName());
    }

    public WxOutMusic getMusic() {
        return music;
    }

    public void setMusic(WxOutMusic music) {
        this.music = music;
    }
}
