/*
 * Event contract for a SCAN event, per the sample below, adding the scene key read from EventKey
 * and a Ticket string; unlike the subscribe variant, no key prefix constant is declared here.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.event;

public interface WxSceneQrcodeScanEvent extends WxEventInMsg {
    /**
     * <xml>
     *     <ToUserName><![CDATA[toUser]]></ToUserName>
     *     <FromUserName><![CDATA[FromUser]]></FromUserName>
     *     <CreateTime>123456789</CreateTime>
     *     <MsgType><![CDATA[event]]></MsgType>
     *     <Event><![CDATA[SCAN]]></Event>
     *     <EventKey><![CDATA[SCENE_VALUE]]></EventKey>
     *     <Ticket><![CDATA[TICKET]]></Ticket>
     * </xml>
     */
    public String getEventKey();

    /**
     * Ticket text from the Ticket element, returned as the raw string.
     */
    public String getTicket();
}
