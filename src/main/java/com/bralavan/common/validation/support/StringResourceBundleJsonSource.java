/*
 * A String source in non-array mode: property values are stored as their raw text with no JSON
 * parsing, blanks included, and are read with getObject, while getArray throws
 * UnsupportedOperationException. Only this kind of source can return the code itself for a missing
 * key, when useCodeAsDefaultMessage is true. Each constructor fills in String.class and non-array
 * mode and delegates to the base class, which turns null flags into false.
 */
package com.bralavan.common.validation.support;

public class StringResourceBundleJsonSource extends ResourceBundleJsonSource<String> {

	/**
	 * Constructor.
	 * 
	 * @param basenames
	 *            指定ResourceBundle 所在的路径.
	 *            如果是classpath：<code>rb/message</code>表示获取classpath下的rb目录下的message资源
	 * @param defaultEncoding
	 *            读取properties文件使用的编码，为null时使用ResourceBundle的缺省编码
	 * @param cacheSeconds
	 *            缓存秒数
	 *            ，默认为-1。取值为：小于0:永久缓存,等于0:不缓存,大于0:具体的缓存秒数(常用于开发环境定时刷新,生产环境永久缓存)
	 * @param fallbackToSystemLocale
	 *            是否让locale缺省为当前机器的locale，默认为false
	 * @param useCodeAsDefaultMessage
	 *            获取不到message时是否使用code作为message，默认为false
	 * @param bundleClassLoader
	 *            加载资源文件的ClassLoader，为null时使用默认的ClassLoader
	 */
	public StringResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds,
			Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader) {
		// Passes false for array mode, which selects the verbatim storage path when loading.
		super(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, String.class,
				false, bundleClassLoader);
	}

	public StringResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds,
			Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage) {
		// A null class loader makes the base class use its default loader.
		this(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null);
	}

	public StringResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds) {
		// Both flags end up false, so a missing key throws instead of returning the code.
		this(basenames, defaultEncoding, cacheSeconds, null, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param basename
	 *            指定ResourceBundle 所在的路径.
	 *            如果是classpath：<code>rb/message</code>表示获取classpath下的rb目录下的message资源
	 * @param defaultEncoding
	 *            读取properties文件使用的编码，为null时使用ResourceBundle的缺省编码
	 * @param cacheSeconds
	 *            缓存秒数
	 *            ，默认为-1。取值为：小于0:永久缓存,等于0:不缓存,大于0:具体的缓存秒数(常用于开发环境定时刷新,生产环境永久缓存)
	 * @param fallbackToSystemLocale
	 *            是否让locale缺省为当前机器的locale，默认为false
	 * @param useCodeAsDefaultMessage
	 *            获取不到message时是否使用code作为message，默认为false
	 * @param bundleClassLoader
	 *            加载资源文件的ClassLoader，为null时使用默认的ClassLoader
	 */
	public StringResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds,
			Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader) {
		// Wraps the single basename in a new array, which the base constructor trims and checks.
		this(new String[] { basename }, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage,
				bundleClassLoader);
	}

	public StringResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds,
			Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage) {
		// A null class loader makes the base class use its default loader.
		this(basename, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null);
	}

	public StringResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds) {
		// Both flags end up false in the base class.
		this(basename, defaultEncoding, cacheSeconds, null, null);
	}

}
