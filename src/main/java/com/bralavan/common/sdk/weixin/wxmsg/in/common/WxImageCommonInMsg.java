/*
 * Incoming message contract adding a picture URL and media id.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.common;

public interface WxImageCommonInMsg extends WxCommonInMsg {

    String getPicUrl();

    /**
     * 图片消息媒体id，可以调用多媒体文件下载接口拉取数据。
     */
    String getMediaId();
}
