package com.bralavan.common.sdk.weixin.oauth2;

/**
 * 必须有 AppSecret 的请求接口继承
 */
public interface WxAppSecretRequest {
	/**
	 * execute0 fills this in when it is null.
	 */
	public void setSecret(String secret);

	/**
	 * 开放平台 App Secret
	 */
	public String getSecret();
}
