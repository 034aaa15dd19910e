package com.bralavan.common.sdk.weixin.pay;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * 微信支付api客户端接口
 * 
 */
public interface WeixinPayClient {

	/**
	 * 执行请求，并将响应转换成Bean
	 * 
	 * @param request
	 * @return
	 * @throws ApiException
	 */
	public <T extends WeixinPayResponse> T execute(WeixinPayRequest<T> request) throws ApiException;
}
