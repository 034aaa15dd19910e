/*
 * Passes its code and message to ApiException, so getMessage reads code:message; CheckUtils raises
 * it with code -10 for missing arguments.
 */
package com.bralavan.common.sdk.support.exception;

/**
 * 请求参数不符合API规则，在发送请求之前抛出
 */
public class ApiRuleException extends ApiException {

	private static final long serialVersionUID = 1L;

	public ApiRuleException(String errcode, String errmsg) {
		super(errcode, errmsg);
	}

	public ApiRuleException(Throwable cause) {
		super(cause);
	}
}
