/*
 * Gives callers a distinct ApiException subtype they can catch on its own. It adds no fields or
 * behavior, and each of its six constructors passes its arguments unchanged to the matching
 * ApiException constructor.
 */
package com.bralavan.common.sdk.weixin.oauth2.exception;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * WX OAuth2 Access Token失效异常
 *
 */
public class ApiInvalidAccessTokenException extends ApiException {

	public ApiInvalidAccessTokenException() {
		super();
	}

	public ApiInvalidAccessTokenException(String errCode, String errMsg, Throwable cause) {
		super(errCode, errMsg, cause);
	}

	public ApiInvalidAccessTokenException(String errCode, String errMsg) {
		super(errCode, errMsg);
	}

	public ApiInvalidAccessTokenException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApiInvalidAccessTokenException(String message) {
		super(message);
	}

	public ApiInvalidAccessTokenException(Throwable cause) {
		super(cause);
	}

}
