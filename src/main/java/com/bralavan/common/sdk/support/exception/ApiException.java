/*
 * Unchecked exception for failed API calls that carries an optional error code, error message and
 * raw response body. The code and message stay null unless a constructor that takes them is used.
 */
package com.bralavan.common.sdk.support.exception;

/**
 * API调用异常的基类（非受检异常），保存接口返回的错误码和错误信息
 */
public class ApiException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private String errcode;

	private String errmsg;

	private String responseBody;

	public ApiException() {
		super();
	}

	public ApiException(String message) {
		super(message);
	}

	public ApiException(Throwable cause) {
		super(cause);
	}

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApiException(String errcode, String errmsg) {
		// The message joins the code and the message with a colon, e.g. ("40001", "invalid
		// credential") gives "40001:invalid credential"; a null part prints as null.
		super(errcode + ":" + errmsg);
		this.errcode = errcode;
		this.errmsg = errmsg;
	}

	public ApiException(String errcode, String errmsg, Throwable cause) {
		super(errcode + ":" + errmsg, cause);
		this.errcode = errcode;
		this.errmsg = errmsg;
	}

	public ApiException(String errcode, String errmsg, String responseBody) {
		// Delegates first, so the message and fields match the two-argument form; only this
		// constructor sets responseBody.
		this(errcode, errmsg);
		this.responseBody = responseBody;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public String getResponseBody() {
		return responseBody;
	}
}
