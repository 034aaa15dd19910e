/*
 * Incoming message contract adding a media id and thumbnail media id.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.common;

public interface WxShortVideoCommonInMsg extends WxCommonInMsg {
    String getMediaId();

    String getThumbMediaId();
}
