/*
 * Official-account counterpart of WxResponse with the same fields: the reply's errcode and errmsg
 * as text, the raw request and response bodies, the response headers and the URL parameters, each
 * with a plain getter and setter. Success is judged against
 * WeixinConstants.SUCCESS_ERROR_CODE_VALUE instead of a literal.
 */
package com.bralavan.common.sdk.weixin.official_account;

import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * API响应的基类：接口返回的errcode（json中为数字，这里保存为字符串）和errmsg，以及请求和响应的原始内容
 */
public class WeixinResponse implements Serializable {

	/**
	 * Stored as text, so every comparison against a code uses string equality.
	 */
	private String errcode;

	private String errmsg;

	private String responseBody;

	private String requestBody;

	private Map<String, List<String>> responseHeaderMap;

	private Map<String, String> urlParamMap;

	/**
	 * 没有errcode或errcode为"0"时请求成功
	 */
	public boolean isRequestSuccess() {
		// A null code counts as success. Otherwise the match is exact string equality, so extra
		// whitespace or a different number format fails.
		return errcode == null || WeixinConstants.SUCCESS_ERROR_CODE_VALUE.equals(errcode);
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}

	public String getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	public Map<String, List<String>> getResponseHeaderMap() {
		return responseHeaderMap;
	}

	public void setResponseHeaderMap(Map<String, List<String>> responseHeaderMap) {
		this.responseHeaderMap = responseHeaderMap;
	}

	public Map<String, String> getUrlParamMap() {
		return urlParamMap;
	}

	public void setUrlParamMap(Map<String, String> urlParamMap) {
		this.urlParamMap = urlParamMap;
	}
}
