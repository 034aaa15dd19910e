/*
 * Provides one null-or-zero-length check; a string of spaces counts as not empty.
 */
package com.bralavan.common.sdk.support.util;

public class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
