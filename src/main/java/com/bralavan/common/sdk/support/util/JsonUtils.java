/*
 * Wraps fastjson's default serialization, so callers turn any object into JSON text through a
 * single method.
 */
package com.bralavan.common.sdk.support.util;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

	private JsonUtils() {
	}

	/**
	 * 通过getter序列化为json，值为null的属性不输出
	 */
	public static String toJSONString(Object object) {
		return JSON.toJSONString(object);
	}
}
