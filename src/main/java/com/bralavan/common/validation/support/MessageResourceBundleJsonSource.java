/*
 * Serves messages stored as single JSON strings in resource bundles, with optional argument
 * substitution and HTML escaping. Every getMessage overload funnels into the five-argument form,
 * which uses defaultHtmlEscape unless a flag is passed in. The same escaping is also applied to
 * strings the base class prepares for JavaScript output.
 */
package com.bralavan.common.validation.support;

import com.bralavan.common.utils.HtmlUtil;
import com.bralavan.common.validation.ValidationUtil;

import java.util.List;
import java.util.Locale;

/**
 * properties中的json格式的消息源。
 * 
 */
public class MessageResourceBundleJsonSource extends ResourceBundleJsonSource<String> {
	/**
	 * Null counts as false in isDefaultHtmlEscape.
	 */
	private Boolean defaultHtmlEscape;

	/**
	 * Passes String.class and false, so each bundle value is read as one JSON string, not an
	 * array.
	 */
	public MessageResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader) {
		super(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, String.class, false, bundleClassLoader);
	}
	public MessageResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage) {
		this(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null);
	}
	public MessageResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean useCodeAsDefaultMessage) {
		this(basenames, defaultEncoding, cacheSeconds, null, useCodeAsDefaultMessage);
	}
	public MessageResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds) {
		this(basenames, defaultEncoding, cacheSeconds, null);
	}
	public MessageResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader) {
		this(new String[] {basename}, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, bundleClassLoader);
	}
	public MessageResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage) {
		this(basename, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null);
	}
	public MessageResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean useCodeAsDefaultMessage) {
		this(basename, defaultEncoding, cacheSeconds, null, useCodeAsDefaultMessage);
	}
	public MessageResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds) {
		this(basename, defaultEncoding, cacheSeconds, null);
	}

	@Override
	protected final String htmlEscapeForCreateJavascriptBean(String bean) {
		String message = super.htmlEscapeForCreateJavascriptBean(bean);
		return HtmlUtil.htmlEscape(message);
	}

	public boolean isDefaultHtmlEscape() {
		return defaultHtmlEscape != null && defaultHtmlEscape;
	}

	public void setDefaultHtmlEscape(Boolean defaultHtmlEscape) {
		this.defaultHtmlEscape = defaultHtmlEscape;
	}

	/**
	 * Lookup failure is absorbed only when defaultMessage is non-null. Arguments are substituted
	 * into whichever text was chosen, so they also apply to the default message. Escaping happens
	 * last, after substitution, so argument values are escaped too.
	 */
	public String getMessage(String code, Object[] args, String defaultMessage, Locale locale, boolean htmlEscape) {
		String msg = null;
		try {
			msg = getObject(code, locale);
		} catch (NoSuchJsonBeanException e) {
			if (defaultMessage == null) {
				throw e;
			}
			msg = defaultMessage;
		}
		// A null or empty args array leaves the text exactly as looked up.
		if (args != null && args.length > 0) {
			msg = ValidationUtil.formatArg(msg, args);
		}
		if (msg != null) {
			msg = htmlEscape ? HtmlUtil.htmlEscape(msg) : msg;
		}
		return msg;
	}

	/**
	 * No default message, so a missing code always throws; escaping follows defaultHtmlEscape.
	 */
	public String getMessage(String code, Object[] args, Locale locale) throws NoSuchJsonBeanException {
		return getMessage(code, args, (String) null, locale, this.isDefaultHtmlEscape());
	}

	public String getMessage(String code, List args, Locale locale) throws NoSuchJsonBeanException {
		// A null list becomes null args, which skips formatting.
		return getMessage(code, args != null ? args.toArray() : null, locale);
	}

	public String getMessage(String code, Locale locale) throws NoSuchJsonBeanException {
		return getMessage(code, (Object[]) null, locale);
	}

}
