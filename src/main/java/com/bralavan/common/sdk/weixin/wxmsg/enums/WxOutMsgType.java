/*
 * Enumerates the passive reply message types, pairing each constant with a string value and the
 * WxOutMsg implementation class for that type.
 */
package com.bralavan.common.sdk.weixin.wxmsg.enums;

import com.bralavan.common.sdk.weixin.wxmsg.out.WxOutMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutImageMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutMusicMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutNewsMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutTextMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutVideoMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutVoiceMsg;

/**
 * 公众号-被动回复消息类型
 */
public enum WxOutMsgType {

    /** 文本消息 */
    text( "text", WxOutTextMsg.class ),
    /** 图片消息 */
    image( "image", WxOutImageMsg.class ),
    /** 语音消息 */
    voice( "voice", WxOutVoiceMsg.class ),
    /** 视频消息 */
    video( "video", WxOutVideoMsg.class ),
    /** 音乐消息 */
    music( "music", WxOutMusicMsg.class ),
    /** 图文消息 */
    news( "news", WxOutNewsMsg.class ),
    ;

    /**
     * In each constant this string equals the constant's own name, for example text maps to
     * "text".
     */
    public final String val;
    /**
     * Bound to WxOutMsg subtypes, so only an implementation of WxOutMsg can be paired with a type.
     */
    public final Class<? extends WxOutMsg> msgImplClass;

    WxOutMsgType( String val, Class<? extends WxOutMsg> msgImplClass ) {
        this.val = val;
        this.msgImplClass = msgImplClass;
    }

}
