/*
 * Event contract for a VIEW menu event, where the sample puts the URL in EventKey and adds a
 * MenuId.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.event;

public interface WxUrlMenuEvent extends WxEventInMsg {
    /**
     * <xml>
     * <ToUserName><![CDATA[toUser]]></ToUserName>
     * <FromUserName><![CDATA[FromUser]]></FromUserName>
     * <CreateTime>123456789</CreateTime>
     * <MsgType><![CDATA[event]]></MsgType>
     * <Event><![CDATA[VIEW]]></Event>
     * <EventKey><![CDATA[URL]]></EventKey>
     * <MenuId>MENUID</MenuId>
     * </xml>
     */
    public String getEventKey();

    /**
     * Returned as a String, matching the MenuId element in the sample above.
     */
    public String getMenuId();
}
