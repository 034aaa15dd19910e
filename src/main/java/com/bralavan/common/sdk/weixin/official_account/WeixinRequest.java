/*
 * Base for one API call: subclasses supply the sub path and may override the method, URL
 * parameters, body, headers and check. Defaults are POST with no parameters and no body.
 */
package com.bralavan.common.sdk.weixin.official_account;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class WeixinRequest<T extends WeixinResponse> {

	private Class<T> responseClass;

	private Map<String, String> headerMap = new StringHashMap();

	@SuppressWarnings("unchecked")
	public WeixinRequest(){
		// T is read from the direct superclass's type arguments, so a concrete request must extend
		// WeixinRequest or WeixinUploadRequest with a concrete class argument; otherwise the casts
		// fail at construction.
		Type superClass = getClass().getGenericSuperclass(); 
		responseClass = (Class<T>)((ParameterizedType) superClass).getActualTypeArguments()[0];
	}
	
	public abstract String getApiSubPath();
	
	public HttpMethod getHttpMethod(){
		return HttpMethod.POST;
	}
	/**
	 * 返回基本的API访问路径前缀
	 * @return 基本的API访问路径前缀
	 */
	public String getApiBasePath(){
		// The system property, read on each call, overrides the built-in base path.
		return System.getProperty("weixin.api.base.path", WeixinConstants.API_BASE_PATH);
	}
	
	/**
	 * 各个请求都不一样的参数
	 */
	public Map<String, String> getUrlParams() {
		return null;
	}

	/**
	 * 返回请求body
	 * @return
	 */
	public String getRequestBody(){
		return null;
	}
	
	/**
	 * 返回API指定的Response类
	 */
	public final Class<T> getResponseClass(){
		return responseClass;
	}
	
	public void check() throws ApiRuleException {
	}

	public Map<String, String> getHeaderMap() {
		return headerMap;
	}
	
}
