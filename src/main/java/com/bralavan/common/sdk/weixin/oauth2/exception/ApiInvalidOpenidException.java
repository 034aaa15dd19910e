/*
 * Gives callers a separate ApiException subtype to catch apart from other API errors. It holds no
 * state of its own, and each of its six constructors forwards its arguments unchanged to
 * ApiException.
 */
package com.bralavan.common.sdk.weixin.oauth2.exception;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * WX OAuth2 OpenId失效异常
 *
 */
public class ApiInvalidOpenidException extends ApiException {

	public ApiInvalidOpenidException() {
		super();
	}

	public ApiInvalidOpenidException(String errCode, String errMsg, Throwable cause) {
		super(errCode, errMsg, cause);
	}

	public ApiInvalidOpenidException(String errCode, String errMsg) {
		super(errCode, errMsg);
	}

	public ApiInvalidOpenidException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApiInvalidOpenidException(String message) {
		super(message);
	}

	public ApiInvalidOpenidException(Throwable cause) {
		super(cause);
	}

}
