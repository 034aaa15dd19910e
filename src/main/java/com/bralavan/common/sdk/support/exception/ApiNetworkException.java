/*
 * Its only constructors take a message or a cause, so errcode, errmsg and responseBody are always
 * null for this subtype.
 */
package com.bralavan.common.sdk.support.exception;

/**
 * 网络异常（连接失败、读取超时、HTTP错误状态等），重试客户端会重试该异常
 */
public class ApiNetworkException extends ApiException {

	private static final long serialVersionUID = 1L;

	public ApiNetworkException(String message) {
		super(message);
	}

	public ApiNetworkException(Throwable cause) {
		super(cause);
	}
}
