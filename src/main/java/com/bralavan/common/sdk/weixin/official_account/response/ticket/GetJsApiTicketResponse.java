/*
 * Result of requesting a jsapi_ticket: the ticket and how many seconds it stays valid.
 */
package com.bralavan.common.sdk.weixin.official_account.response.ticket;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 获取jsapi_ticket
 */
public class GetJsApiTicketResponse extends WeixinResponse {

    //jsapi_ticket
    private String ticket;
    //有效期，单位：秒
    private Integer expires_in;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Null when absent; a caller caching the ticket adds this many seconds to the fetch time, so
     * 7200 gives two hours.
     */
    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }
}
