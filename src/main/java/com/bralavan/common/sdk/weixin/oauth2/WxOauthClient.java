/*
 * Contract for a client that knows its appid and sends a typed request.
 */
package com.bralavan.common.sdk.weixin.oauth2;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * 微信客户端接口
 */
public interface WxOauthClient {
	
	public String getAppid();
	
	public <T extends WxResponse> T execute(WxRequest<T> request) throws ApiException;
}
