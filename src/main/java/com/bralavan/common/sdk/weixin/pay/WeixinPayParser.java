package com.bralavan.common.sdk.weixin.pay;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * 响应结果转换成java bean的解析器接口
 *
 * @param <T>
 */
public interface WeixinPayParser<T extends WeixinPayResponse> {

	/**
	 * 解析响应结果成对象
	 * 
	 * @param body
	 * @return bean
	 */
	public T parse(String body) throws ApiException;

	/**
	 * 获取bean类型的class
	 * 
	 * @return {@link Class}
	 */
	public Class<T> getResponseClass() throws ApiException;

}
