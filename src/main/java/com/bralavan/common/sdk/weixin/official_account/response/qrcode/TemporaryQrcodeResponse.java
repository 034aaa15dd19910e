/*
 * Result of creating a temporary QR code: its ticket, its lifetime, and the URL the image decodes
 * to.
 */
package com.bralavan.common.sdk.weixin.official_account.response.qrcode;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 临时二维码
 */
public class TemporaryQrcodeResponse extends WeixinResponse {

    //获取的二维码ticket
    private String ticket;
    //二维码的有效时间，以秒为单位
    private Integer expire_seconds;
    //二维码图片解析后的地址
    private String url;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Lifetime in seconds as a boxed Integer, null when the response gave none; for example,
     * 604800 means seven days.
     */
    public Integer getExpire_seconds() {
        return expire_seconds;
    }

    public void setExpire_seconds(Integer expire_seconds) {
        this.expire_seconds = expire_seconds;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
