/*
 * Guards request fields before sending: checkNotEmpty throws ApiRuleException with code -10 and
 * the field name when a value counts as empty.
 */
package com.bralavan.common.sdk.weixin.oauth2.internal.util;

import com.bralavan.common.sdk.support.exception.ApiRuleException;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 请求参数检查，不符合时抛出ApiRuleException
 */
public class CheckUtils {

	public static final String ERROR_CODE_ARGUMENTS_MISSING = "-10";

	private CheckUtils() {
	}

	/**
	 * null、空串、空集合、空Map、空数组均视为空
	 */
	public static void checkNotEmpty(Object value, String fieldName) throws ApiRuleException {
		// The null test runs first, so getClass is never called on null. A string of spaces
		// passes, while new int[0] or an empty list fails.
		boolean empty = value == null
				|| (value instanceof String && ((String) value).length() == 0)
				|| (value instanceof Collection && ((Collection<?>) value).isEmpty())
				|| (value instanceof Map && ((Map<?, ?>) value).isEmpty())
				|| (value.getClass().isArray() && Array.getLength(value) == 0);
		if (empty) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_MISSING, "client-error:Missing Required Arguments:" + fieldName);
		}
	}
}
