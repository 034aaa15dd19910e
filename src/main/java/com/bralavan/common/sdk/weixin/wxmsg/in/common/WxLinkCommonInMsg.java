/*
 * Incoming message contract adding a title, description and URL.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.common;

public interface WxLinkCommonInMsg extends WxCommonInMsg {
    String getTitle();

    String getDescription();

    String getUrl();
}
