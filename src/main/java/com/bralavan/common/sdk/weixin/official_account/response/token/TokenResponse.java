/*
 * Extends WeixinResponse with a single TokenDomain field, and marks the class with @ApiRootField
 * naming "token", the same name as that field.
 */
package com.bralavan.common.sdk.weixin.official_account.response.token;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.token.TokenDomain;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiRootField;

@ApiRootField("token")
public class TokenResponse extends WeixinResponse {
    private TokenDomain token;

    public TokenDomain getToken() {
        return token;
    }

    public void setToken(TokenDomain token) {
        this.token = token;
    }
}
