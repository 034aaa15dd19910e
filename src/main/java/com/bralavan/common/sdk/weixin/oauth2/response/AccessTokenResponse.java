/*
 * Result of the code-for-token call: the token, its lifetime, the refresh token, the openid, the
 * granted scope and an optional unionid, with errcode and errmsg inherited from WxResponse. No
 * field has ApiField, so a field-name mapping such as Converters reads the key access_token
 * straight into access_token.
 */
package com.bralavan.common.sdk.weixin.oauth2.response;

import com.bralavan.common.sdk.weixin.oauth2.WxResponse;

/**
 * 网页授权access_token
 */
public class AccessTokenResponse extends WxResponse {

    //网页授权接口调用凭证
    private String access_token;
    //access_token接口调用凭证超时时间，单位（秒）
    private Integer expires_in;
    //用户刷新access_token
    private String refresh_token;
    //用户唯一标识
    private String openid;
    //用户授权的作用域，使用逗号（,）分隔
    private String scope;
    //绑定开放平台后的unionid
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Boxed, so it is null when the reply has no expires_in; check for null before unboxing.
     */
    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Raw text; callers split it themselves to test for a single scope.
     */
    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
