/*
 * A WeixinResponse whose only added field is a list of server IP address strings, null until set.
 */
package com.bralavan.common.sdk.weixin.official_account.response.ip;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

import java.util.List;

/**
 * 获取微信服务器IP地址
 */
public class GetCallbackIpResponse extends WeixinResponse {

    //微信服务器IP地址列表
    private List<String> ip_list;

    /**
     * Returns the held list itself, not a copy.
     */
    public List<String> getIp_list() {
        return ip_list;
    }

    public void setIp_list(List<String> ip_list) {
        this.ip_list = ip_list;
    }
}
