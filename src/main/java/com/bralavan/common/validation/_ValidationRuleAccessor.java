/*
 * Static getters and setters that read and write the isShowNameInCode and isErrInCode fields of a
 * ValidationRule from outside that class; the private constructor keeps the accessor from being
 * instantiated.
 */
package com.bralavan.common.validation;

/**
 * {@link ValidationRule}的annotation接入的访问修改访问器。
 *
 */
public final class _ValidationRuleAccessor {
	private _ValidationRuleAccessor() {
	}

	public static boolean isShowNameInCode(ValidationRule rule) {
		return rule.isShowNameInCode;
	}

	public static boolean isErrInCode(ValidationRule rule) {
		return rule.isErrInCode;
	}

	public static void setIsShowNameInCode(ValidationRule rule,
			boolean isShowNameInCode) {
		rule.isShowNameInCode = isShowNameInCode;
	}

	public static void setIsErrInCode(ValidationRule rule, boolean isErrInCode) {
		rule.isErrInCode = isErrInCode;
	}
}
