/*
 * Parser bound to one response class. Each parse call builds a fresh JsonConverter and asks it for
 * an instance of that class, and getResponseClass returns the same class. Its only state is that
 * final class reference.
 */
package com.bralavan.common.sdk.weixin.oauth2.internal.parser.json;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.weixin.oauth2.WxParser;
import com.bralavan.common.sdk.weixin.oauth2.WxResponse;

/**
 * 单个JSON对象解析器
 */
public class ObjectJsonParser<T extends WxResponse> implements WxParser<T> {

	private final Class<T> clazz;

	public ObjectJsonParser(Class<T> clazz) {
		this.clazz = clazz;
	}

	@Override
	public T parse(String rsp) throws ApiException {
		return new JsonConverter().toResponse(rsp, clazz);
	}

	@Override
	public Class<T> getResponseClass() {
		return clazz;
	}
}
