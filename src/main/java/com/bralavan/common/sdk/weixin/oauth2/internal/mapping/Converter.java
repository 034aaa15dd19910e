package com.bralavan.common.sdk.weixin.oauth2.internal.mapping;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.weixin.oauth2.WxResponse;

/**
 * API调用请求响应转换器
 *
 */
public interface Converter {

	/**
	 * 将Response文本转成API请求响应对象
	 * 
	 * @param rsp
	 *            响应文本
	 * @param clazz
	 *            响应字节码
	 * @return 请求响应对象
	 * @throws ApiException
	 */
	<T extends WxResponse> T toResponse(String rsp, Class<T> clazz) throws ApiException;
}
