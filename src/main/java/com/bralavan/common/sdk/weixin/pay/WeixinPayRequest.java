/*
 * Base class for each payment API call. A subclass supplies the sub path and parameter map. It may
 * override the parameter names, base path, certificate need, response signing and field check,
 * which the client reads when sending. The response bean class is captured once, at construction,
 * from the subclass's generic type.
 */
package com.bralavan.common.sdk.weixin.pay;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.pay.constant.WeixinPayConstants;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 微信支付api请求的抽象基类<br>
 * 支持参数校验，api地址默认为生产环境：https://api.mch.weixin.qq.com
 *
 * @param <T>
 */
public abstract class WeixinPayRequest<T extends WeixinPayResponse> {

	/**
	 * 响应DataBean类，在构造时初始化
	 */
	private Class<T> responseClass;

	@SuppressWarnings("unchecked")
	public WeixinPayRequest() {
		// Takes the first type argument of the direct superclass, which must be a concrete class.
		// If the superclass is not parameterized, or its argument is a type variable, the casts
		// throw ClassCastException at construction.
		Type superClass = getClass().getGenericSuperclass();
		this.responseClass = (Class<T>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
	}

	/**
	 * 获取appid参数名
	 * 
	 * @return "appid"
	 */
	public String getAppidName() {
		return "appid";
	}

	/**
	 * 获取mch_id参数名
	 * 
	 * @return "mch_id"
	 */
	public String getMchIdName() {
		return "mch_id";
	}

	/**
	 * 获取微信支付api的基础路径<br>
	 * https://api.mch.weixin.qq.com
	 * 
	 * @return url
	 */
	public String getApiBasePath() {
		// The system property is read on every call and, when set, replaces the default base path.
		return System.getProperty("weixin.pay.api.base.path", WeixinPayConstants.API_BASE_PATH);
	}

	/**
	 * 获取每个接口的子路径，如：/pay/unifiedorder
	 */
	public abstract String getApiSubPath();

	/**
	 * 获取请求的参数Map
	 * 
	 * @return
	 */
	public abstract StringHashMap getParamMap();

	/**
	 * 是否使用秘钥,默认为否
	 */
	public boolean isNeedKeyStore() {
		// Returning true makes the client send through the certificate-carrying HTTP client, and
		// fail before sending if none was configured.
		return false;
	}

	/**
	 * 响应是否验签，默认为是验签
	 * 
	 * @return
	 */
	public boolean isResponseSign() {
		return true;
	}

	/**
	 * 获取响应的Class类<br>
	 * 
	 * @return
	 */
	public final Class<T> getResponseClass() {
		return this.responseClass;
	}

	/**
	 * 检查请求参数
	 * 
	 * @throws ApiRuleException
	 */
	public void check() throws ApiRuleException {
	}
}
