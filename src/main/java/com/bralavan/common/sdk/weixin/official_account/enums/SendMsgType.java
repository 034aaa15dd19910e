/*
 * Outgoing message kinds whose val is the exact type string. Two kinds of news are kept apart:
 * news for external links and mpnews for article pages.
 */
package com.bralavan.common.sdk.weixin.official_account.enums;

import java.io.Serializable;

public enum SendMsgType implements Serializable {

    text("text"),//文本消息
    image("image"),//图片消息
    voice("voice"),//音频消息
    video("video"),//视频消息
    music("music"),//音乐消息
    news("news"),//图文消息（点击跳转到外链）
    mpnews("mpnews"),//图文消息（点击跳转到图文消息页面）
    wxcard("wxcard");//卡券消息

    public final String val;

    SendMsgType(String val) {
        this.val = val;
    }
}
