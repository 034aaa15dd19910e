/*
 * Incoming message contract that adds only a text content accessor.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.common;

public interface WxTextCommonInMsg extends WxCommonInMsg {
    String getContent();
}
