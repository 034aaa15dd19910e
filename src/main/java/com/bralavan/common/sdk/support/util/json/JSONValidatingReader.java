/*
 * Parses through JSONReader and passes any RuntimeException to the listener together with the
 * input text.
 */
package com.bralavan.common.sdk.support.util.json;

/**
 * 无效的json交给ExceptionErrorListener处理
 */
public class JSONValidatingReader extends JSONReader {

	private final ExceptionErrorListener listener;

	public JSONValidatingReader(ExceptionErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public Object read(String string) {
		try {
			return super.read(string);
		} catch (RuntimeException e) {
			listener.error(string, e);
			// Reached only when the listener returns instead of throwing; ExceptionErrorListener
			// itself always throws.
			return null;
		}
	}
}
