/*
 * Carries an access token and its lifetime as two plain properties, with no expiry tracking of its
 * own.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.token;

import java.io.Serializable;

/**
 * access token
 */
public class TokenDomain implements Serializable {

    //获取到的凭证
    private String access_token;
    //凭证有效时间，单位：秒
    private Integer expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Boxed Integer, so it is null until set; unboxing it for expiry arithmetic needs a null check
     * first.
     */
    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }
}
