package com.bralavan.common.sdk.weixin.wxmsg.in.event;

/**
 * 类名字：WxTemplateSendJobFinishEvent<br>
 * 功能：模板消息发送任务完成事件通知<br>
 * 详细：<br>
 *
 * <pre>
 *<xml>
 *<ToUserName>< ![CDATA[toUser] ]></ToUserName>
 *<FromUserName>< ![CDATA[FromUser] ]></FromUserName>
 *<CreateTime>1395658920</CreateTime>
 *<MsgType>< ![CDATA[event] ]></MsgType>
 *<Event>< ![CDATA[TEMPLATESENDJOBFINISH] ]></Event>
 *<MsgID>200163836</MsgID>模板消息ID
 *<Status>< ![CDATA[success] ]></Status>发送状态为成功
 *</xml>
 * </pre>
 *
 */
public interface WxTemplateSendJobFinishEvent extends WxEventInMsg {

    /**
     * As with mass send, the sample element is MsgID while the getter says MsgId.
     */
    String getMsgId();

    String getStatus();
}
