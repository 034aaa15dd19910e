/*
 * Resource-bundle source for the regular expressions used by validation rules, each stored as one
 * JSON string per key. Every constructor leads to the six-argument array form, which passes
 * String.class and non-array mode to the base class. The shorter forms fill in null for the
 * options they omit.
 */
package com.bralavan.common.validation.support;

/**
 * {@linkplain com.bralavan.common.validation.ValidationRule}的正则表达式使用的消息源。
 * 
 */
public class RegexResourceBundleJsonSource extends ResourceBundleJsonSource<String>{

	/**
	 * False here means a value is parsed as a single JSON string rather than a JSON array.
	 */
	public RegexResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader) {
		super(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, String.class, false, bundleClassLoader);
	}
	public RegexResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage) {
		this(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null);
	}
	/**
	 * Passes null for fallbackToSystemLocale, useCodeAsDefaultMessage and the class loader,
	 * leaving all three for the base class to handle.
	 */
	public RegexResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds) {
		this(basenames, defaultEncoding, cacheSeconds, null, null);
	}
	/**
	 * Wraps the single basename in a one-element array so every constructor reaches the same base
	 * call.
	 */
	public RegexResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader) {
		this(new String[] {basename}, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, bundleClassLoader);
	}
	public RegexResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage) {
		this(basename, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null);
	}
	public RegexResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds) {
		this(basename, defaultEncoding, cacheSeconds, null, null);
	}
}
