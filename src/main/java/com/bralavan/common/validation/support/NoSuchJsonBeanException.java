/*
 * Unchecked exception for a code with no JSON bean; its message names the code, the basenames and
 * the locale, and the two-argument form uses the JVM default locale.
 */
package com.bralavan.common.validation.support;

import java.util.Locale;

/**
 * 不存在指定json bean异常。
 * 
 */
public class NoSuchJsonBeanException extends RuntimeException {

	public NoSuchJsonBeanException(String code, String basenames, Locale locale) {
		super("No json bean found under code '" + code + "' for bundle with basenames " + basenames+ ", locale " + locale);
	}
	public NoSuchJsonBeanException(String code, String basenames) {
		this(code, basenames, Locale.getDefault());
	}
}
