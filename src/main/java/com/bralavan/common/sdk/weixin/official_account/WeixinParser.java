package com.bralavan.common.sdk.weixin.official_account;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * API响应解析接口定义
 * 
 */
public interface WeixinParser<T extends WeixinResponse> {

	/**
	 * 解析API响应结果内容
	 * @param body 待解析的内容
	 * @return Response
	 * @throws ApiException Sdk内部异常
	 */
	public T parse(String body) throws ApiException;

    /**
     * Gives the class instances are parsed into, the same class passed when the parser was built.
     */
    Class<T> getResponseClass () throws ApiException;
}
