/*
 * Static request checks that throw ApiRuleException with code -10 for missing values and 40035 for
 * values out of range. The size, length and value checks let null pass and allow the bound itself.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.util;

import com.bralavan.common.sdk.support.exception.ApiRuleException;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 请求参数检查，不符合时抛出ApiRuleException；界限值本身是允许的
 */
public class CheckUtils {

	public static final String ERROR_CODE_ARGUMENTS_MISSING = "-10";

	public static final String ERROR_CODE_ARGUMENTS_INVALID = "40035";

	private CheckUtils() {
	}

	/**
	 * null、空串、空集合、空Map、空数组均视为空
	 */
	public static void checkNotEmpty(Object value, String fieldName) throws ApiRuleException {
		// The null test comes first, so value.getClass() is never reached on null. A string of
		// spaces is not empty, and a boxed number fails only when null, e.g. Integer 0 passes.
		boolean empty = value == null
				|| (value instanceof String && ((String) value).length() == 0)
				|| (value instanceof Collection && ((Collection<?>) value).isEmpty())
				|| (value instanceof Map && ((Map<?, ?>) value).isEmpty())
				|| (value.getClass().isArray() && Array.getLength(value) == 0);
		if (empty) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_MISSING, "client-error:Missing Required Arguments:" + fieldName);
		}
	}

	public static void checkMaxListSize(List<?> list, int maxSize, String fieldName) throws ApiRuleException {
		// Inclusive bound: size 10 with maxSize 10 passes, and 11 throws.
		if (list != null && list.size() > maxSize) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_INVALID, "client-error:Invalid Arguments:the list size of " + fieldName + " must be less than or equal to " + maxSize);
		}
	}

	public static void checkMaxLength(String value, int maxLength, String fieldName) throws ApiRuleException {
		// Counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts as 2.
		if (value != null && value.length() > maxLength) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_INVALID, "client-error:Invalid Arguments:the length of " + fieldName + " must be less than or equal to " + maxLength);
		}
	}

	public static void checkMinValue(Number value, long minValue, String fieldName) throws ApiRuleException {
		// Compares longValue, so fractions are truncated first: 0.9 against a minimum of 1 becomes
		// 0 and fails.
		if (value != null && value.longValue() < minValue) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_INVALID, "client-error:Invalid Arguments:the value of " + fieldName + " must be greater than or equal to " + minValue);
		}
	}

	public static void checkMaxValue(Number value, long maxValue, String fieldName) throws ApiRuleException {
		// The same truncation applies here: 10.7 against a maximum of 10 becomes 10 and passes.
		if (value != null && value.longValue() > maxValue) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_INVALID, "client-error:Invalid Arguments:the value of " + fieldName + " must be less than or equal to " + maxValue);
		}
	}
}
