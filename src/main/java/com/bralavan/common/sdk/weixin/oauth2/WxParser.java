/*
 * Turns a raw response string into the response class it reports.
 */
package com.bralavan.common.sdk.weixin.oauth2;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * 微信返回信息的解析器
 * 
 * @param <T>
 */
public interface WxParser<T extends WxResponse> {
	public T parse(String rsp) throws ApiException;
	
	public Class<T> getResponseClass() throws ApiException;
}
