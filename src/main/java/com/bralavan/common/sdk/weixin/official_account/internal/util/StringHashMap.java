/*
 * A HashMap typed to String keys and values, whose three constructors pass straight through to
 * HashMap's.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.util;

import java.util.HashMap;
import java.util.Map;

public class StringHashMap extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public StringHashMap() {
		super();
	}

	public StringHashMap(int initialCapacity) {
		super(initialCapacity);
	}

	public StringHashMap(Map<? extends String, ? extends String> map) {
		super(map);
	}
}
