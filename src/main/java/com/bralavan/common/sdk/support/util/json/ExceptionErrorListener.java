/*
 * Its error method always throws IllegalArgumentException, quoting the input, with the parse
 * failure as cause.
 */
package com.bralavan.common.sdk.support.util.json;

/**
 * 遇到无效的json时抛出异常
 */
public class ExceptionErrorListener {

	public void error(String input, Exception cause) {
		throw new IllegalArgumentException("invalid json: " + input, cause);
	}
}
