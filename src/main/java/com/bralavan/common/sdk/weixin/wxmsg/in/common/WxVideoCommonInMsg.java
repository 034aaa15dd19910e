/*
 * Incoming message contract with media and thumbnail ids, shaped like the short-video one.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.common;

public interface WxVideoCommonInMsg extends WxCommonInMsg {
    String getMediaId();

    String getThumbMediaId();
}
