/*
 * Event contract for a menu event whose only addition is the event key; the sample below shows a
 * CLICK event carrying it.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.event;

public interface WxMsgMenuEvent extends WxEventInMsg {
    /**
     * <xml>
     * <ToUserName><![CDATA[toUser]]></ToUserName>
     * <FromUserName><![CDATA[FromUser]]></FromUserName>
     * <CreateTime>123456789</CreateTime>
     * <MsgType><![CDATA[event]]></MsgType>
     * <Event><![CDATA[CLICK]]></Event>
     * <EventKey><![CDATA[EVENTKEY]]></EventKey>
     * </xml>
     */
    String getEventKey();
}
