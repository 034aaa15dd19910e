/*
 * Base for each API call: a subclass supplies the path and may override the method, query params,
 * body, headers and check, which DefaultWxOauthClient reads when sending.
 */
package com.bralavan.common.sdk.weixin.oauth2;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.StringHashMap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Oauth 2.0 规范的API请求接口
 */
public abstract class WxRequest<T extends WxResponse> {

	private Class<T> responseClass;


	/**
	 * Reads the response class from the type argument of the direct superclass, so a subclass must
	 * be declared like extends WxRequest<SomeResponse>. A class extending such a subclass, or one
	 * leaving the argument as a type variable, fails this cast when constructed.
	 */
	public WxRequest() {
		Type superClass = this.getClass().getGenericSuperclass();
		responseClass = (Class<T>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
	}

	private Map<String, String> headerMap = new StringHashMap();

	/**
	 * 获取该请求所面向的API路径
	 */
	public abstract String getApiSubPath();

	public HttpMethod getHttpMethod(){
		return HttpMethod.POST;
	}
	
	public String getApiBasePath() {
		return System.getProperty("weixin.api.base.path", "https://api.weixin.qq.com");
	}

	/**
	 * 额外的补充参数,将会演化成 url 中的 查询参数( & 符号 ) 建议覆写
	 */
	public Map<String, String> getUrlParams() {
		return null;
	}
	
	/**
	 * 获取 POST RequestBody 正文的数据
	 */
	public String getRequestBody() {
		return null;
	}
	
	/**
	 * 返回结果的Class定义强类型返回
	 */
	public final Class<T> getResponseClass() {
		return this.responseClass;
	}

	/**
	 * 验证key value 参数值的正确性
	 * 
	 * @throws ApiRuleException
	 */
	public void check() throws ApiRuleException {

	}
	
	public Map<String, String> getHeaderMap() {
		return headerMap;
	}
}
