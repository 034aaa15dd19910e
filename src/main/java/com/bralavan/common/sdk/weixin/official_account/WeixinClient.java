package com.bralavan.common.sdk.weixin.official_account;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * 接口定义规范了调用API的基本方法
 */
public interface WeixinClient {

	/**
	 * 执行API调用
	 * @param request 具体的请求
	 * @return 响应结果
	 * @throws ApiException
	 */
	<T extends WeixinResponse> T execute(WeixinRequest<T> request) throws ApiException;
}
