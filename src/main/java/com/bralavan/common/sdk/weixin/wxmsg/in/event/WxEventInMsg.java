/*
 * Incoming message contract whose only addition is the event name string.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.event;

import com.bralavan.common.sdk.weixin.wxmsg.in.WxInMsg;

public interface WxEventInMsg extends WxInMsg {
    String getEvent();
}
