/*
 * Incoming message contract adding format, media id and recognition text.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.common;

public interface WxVoiceCommonInMsg extends WxCommonInMsg {

    String getFormat();

    String getMediaId();

    String getRecognition();
}
