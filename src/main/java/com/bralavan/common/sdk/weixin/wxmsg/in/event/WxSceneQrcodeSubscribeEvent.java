/*
 * Event contract for subscribing through a scene code, adding the event key and ticket.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.event;

public interface WxSceneQrcodeSubscribeEvent extends WxEventInMsg {

    /**
     * Prefix at the start of EventKey in the sample below: in qrscene_123123, removing its 8
     * characters leaves 123123.
     */
    String EVENT_KEY_PREFIX = "qrscene_";

    /**
     * <xml>
     * <ToUserName><![CDATA[toUser]]></ToUserName>
     * <FromUserName><![CDATA[FromUser]]></FromUserName>
     * <CreateTime>123456789</CreateTime>
     * <MsgType><![CDATA[event]]></MsgType>
     * <Event><![CDATA[SUBSCRIBE]]></Event>
     * <EventKey><![CDATA[qrscene_123123]]></EventKey>
     * <Ticket><![CDATA[TICKET]]></Ticket>
     * </xml>
     */

    public String getEventKey();

    public String getTicket();
}
