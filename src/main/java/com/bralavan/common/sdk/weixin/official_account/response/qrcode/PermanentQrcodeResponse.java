/*
 * Result of creating a permanent QR code: the ticket that identifies it and the URL the QR image
 * decodes to, both null until set.
 */
package com.bralavan.common.sdk.weixin.official_account.response.qrcode;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 永久二维码
 */
public class PermanentQrcodeResponse extends WeixinResponse {

    //获取的二维码ticket
    private String ticket;
    //二维码图片解析后的地址
    private String url;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
