/*
 * Common accessors every incoming message exposes: both addresses, creation time and type.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in;

public interface WxInMsg {

    String getToUserName();

    String getFromUserName();

    Integer getCreateTime();

    String getMsgType();
}
