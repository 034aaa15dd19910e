/*
 * Holds cleanupMap, which never changes its input and always returns a fresh HashMap.
 */
package com.bralavan.common.sdk.support.util;

import java.util.HashMap;
import java.util.Map;

public class SdkUtils {

	private SdkUtils() {
	}

	/**
	 * 返回去掉null值和空串之后的副本；map为null时返回空Map
	 */
	public static <V> Map<String, V> cleanupMap(Map<String, V> map) {
		Map<String, V> result = new HashMap<String, V>();
		if (map != null) {
			for (Map.Entry<String, V> entry : map.entrySet()) {
				V value = entry.getValue();
				// The empty-string test only matches String values, e.g. {a:"", b:null, c:"1"}
				// yields {c:"1"}.
				if (value != null && !"".equals(value)) {
					result.put(entry.getKey(), value);
				}
			}
		}
		return result;
	}
}
