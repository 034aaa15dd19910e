/*
 * Abstract base whose only additions are the protected appId and appSecret fields, which
 * subclasses can read directly.
 */
package com.bralavan.common.sdk.weixin.official_account;

/**
 * 公共请求：以appId和appSecret调用，不带access_token
 */
public abstract class WeixinPubRequest<T extends WeixinResponse> extends WeixinRequest<T> {

	protected String appId;

	protected String appSecret;
}
