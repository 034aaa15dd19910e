/*
 * Marker contract for an unsubscribe event; it adds no methods, so handlers can only read the
 * inherited event name and addressing fields.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.event;

public interface WxUnsubcribeEvent extends WxEventInMsg {
    /**
     * <xml>
     * <ToUserName><![CDATA[toUser]]></ToUserName>
     * <FromUserName><![CDATA[FromUser]]></FromUserName>
     * <CreateTime>123456789</CreateTime>
     * <MsgType><![CDATA[event]]></MsgType>
     * <Event><![CDATA[unsubscribe]]></Event>
     * </xml>
     */
}
