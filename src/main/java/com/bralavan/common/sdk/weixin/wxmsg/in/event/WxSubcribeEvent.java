/*
 * Marker contract for a subscribe event: it declares no accessors beyond the event name and common
 * fields inherited from its parents.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.event;

public interface WxSubcribeEvent extends WxEventInMsg {
    /**
     * <xml><ToUserName><![CDATA[toUser]]></ToUserName>
     * <FromUserName><![CDATA[FromUser]]></FromUserName>
     * <CreateTime>123456789</CreateTime>
     * <MsgType><![CDATA[event]]></MsgType>
     * <Event><![CDATA[subscribe]]></Event>
     * </xml>
     */
}
