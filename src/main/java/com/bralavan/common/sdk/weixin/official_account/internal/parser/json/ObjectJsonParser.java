/*
 * Parses a response string into the response class given at construction by handing it to a
 * JsonConverter.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.parser.json;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.weixin.official_account.WeixinParser;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 单个JSON对象解析器
 */
public class ObjectJsonParser<T extends WeixinResponse> implements WeixinParser<T> {

	private final Class<T> clazz;

	public ObjectJsonParser(Class<T> clazz) {
		this.clazz = clazz;
	}

	@Override
	public T parse(String rsp) throws ApiException {
		// A new converter is made on each call, so no converter state is shared between parses.
		return new JsonConverter().toResponse(rsp, clazz);
	}

	@Override
	public Class<T> getResponseClass() {
		return clazz;
	}
}
