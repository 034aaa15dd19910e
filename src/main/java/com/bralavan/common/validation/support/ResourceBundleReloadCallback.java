package com.bralavan.common.validation.support;

import java.util.Locale;

/**
 * Notified by ResourceBundleJsonSource after a single locale is reloaded on demand, and after the
 * whole cache is rebuilt. Callbacks run on the thread doing the lookup or reload.
 */
public interface ResourceBundleReloadCallback {

	/**
	 * 当某个locale 的bundle发生重新加载之时
	 * 
	 * @param source
	 *            ResourceBundleJsonSource
	 * @param basename
	 *            Bundle的基础名称
	 * @param targetLocale
	 *            重新加载后的最终Locale
	 */
	void afterResourceBundleReloaded(ResourceBundleJsonSource<?> source, String basename, Locale targetLocale);

	/**
	 * 当所有缓存的资源文件全部重新加载之后
	 * 
	 */
	void afterAllCachedResourceBundleReloaded(ResourceBundleJsonSource<?> source);

}
