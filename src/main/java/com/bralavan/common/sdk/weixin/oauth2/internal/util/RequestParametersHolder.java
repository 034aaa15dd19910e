/*
 * Holds two string maps of request parameters, one protocol-level and one application-level, and
 * merges them on demand into a new HashMap.
 */
package com.bralavan.common.sdk.weixin.oauth2.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户组装API接口请求业务参数
 *
 */
public class RequestParametersHolder {

	/** 协议级请求参数 **/
	private StringHashMap protocalMustParams;
	/** 应用级请求参数 **/
	private StringHashMap applicationUrlParams;

	public StringHashMap getProtocalMustParams() {
		return protocalMustParams;
	}

	public void setProtocalMustParams(StringHashMap protocalMustParams) {
		this.protocalMustParams = protocalMustParams;
	}

	public StringHashMap getApplicationUrlParams() {
		return applicationUrlParams;
	}

	public void setApplicationUrlParams(StringHashMap applicationUrlParams) {
		this.applicationUrlParams = applicationUrlParams;
	}

	public Map<String, String> getAllParams() {
		Map<String, String> params = new HashMap<String, String>();
		if (protocalMustParams != null && !protocalMustParams.isEmpty()) {
			params.putAll(protocalMustParams);
		}
		// Application values are added last, so on a shared key they replace the protocol value;
		// null or empty maps are skipped, and the returned map is a fresh copy the caller may
		// change.
		if (applicationUrlParams != null && !applicationUrlParams.isEmpty()) {
			params.putAll(applicationUrlParams);
		}
		return params;
	}
}
