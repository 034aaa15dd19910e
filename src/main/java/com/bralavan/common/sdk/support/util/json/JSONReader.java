/*
 * Thin wrapper over fastjson JSON.parse, which JSONValidatingReader overrides to handle parse
 * errors.
 */
package com.bralavan.common.sdk.support.util.json;

import com.alibaba.fastjson.JSON;

/**
 * 读取json：对象为Map，数组为List，其余为对应的值
 */
public class JSONReader {

	public Object read(String string) {
		return JSON.parse(string);
	}
}
