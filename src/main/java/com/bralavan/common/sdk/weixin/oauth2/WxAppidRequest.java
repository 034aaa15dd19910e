package com.bralavan.common.sdk.weixin.oauth2;

/**
 * 必须有 APPID 的请求接口继承
 */
public interface WxAppidRequest {
	/**
	 * execute0 fills this in when it is null.
	 */
	public void setAppid(String appid);

	/**
	 * 开放平台 APPID
	 */
	public String getAppid();
}
