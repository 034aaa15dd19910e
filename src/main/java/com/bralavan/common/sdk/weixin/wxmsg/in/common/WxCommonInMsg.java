/*
 * Extends the incoming message contract with a message id string.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.common;

import com.bralavan.common.sdk.weixin.wxmsg.in.WxInMsg;

public interface WxCommonInMsg extends WxInMsg {

    String getMsgId();
}
