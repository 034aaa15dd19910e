/*
 * Loads properties-format resource bundles for one or more basenames and turns each value into a
 * T, or a List<T> in array mode, with fastjson; plain String beans are kept as the raw text. The
 * parsed maps are cached per basename and locale. The constructor checks its input, chooses the
 * final fallback locale, and then calls reloadCachedResourceBundles. That call preloads the
 * fallback bundle and every locale in the supported list. getObject and getArray both go through
 * getObject0, which asks getResourceBundleWrapper for each basename in turn. When cacheMillis is
 * zero or more, each lookup also fetches the bundle again and rebuilds or reloads the cached
 * wrapper if the bundle changed, then notifies the registered callbacks. doGetBundle and the inner
 * Control decide the encoding, the system-locale fallback and the time to live used when loading.
 */
package com.bralavan.common.validation.support;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 支持JSON 预加载的资源文件Bundle 消息源抽象类
 * 
 */
public abstract class ResourceBundleJsonSource<T> {
	/**
	 * Every basename's cache holds a wrapper for this locale as its last resort. It is Locale.ROOT
	 * unless fallbackToSystemLocale is on and a bundle is found for the system default locale; in
	 * that case it is the locale that bundle reports.
	 */
	protected final Locale finalFollbackLocale;
	protected final String[] basenames;
	protected final String defaultEncoding;
	/**
	 * A value of -1 (from a null or negative cacheSeconds) means bundles are loaded once and kept.
	 * A value of 0 or more turns on the refresh check in every lookup and is also passed to the
	 * Control as the time to live; for example, cacheSeconds 30 gives 30000.
	 */
	protected final long cacheMillis;
	protected final boolean fallbackToSystemLocale;
	protected final boolean useCodeAsDefaultMessage;
	protected final Class<T> jsonBeanClass;
	/**
	 * Decides whether values go through parseArray or parseObject, and which of getObject or
	 * getArray may be called.
	 */
	protected final boolean isArrayJson;// Bean 类型是否为Json Array
	/**
	 * When null, getBundleClassLoader uses beanClassLoader instead.
	 */
	protected ClassLoader bundleClassLoader;
	protected final ClassLoader beanClassLoader = getDefaultClassLoader();
	/**
	 * The constructor's first reload notifies this list while it is still empty, so callbacks
	 * added afterwards only see later reloads.
	 */
	protected List<ResourceBundleReloadCallback> resourceBundleReloadCallbackList = new ArrayList<ResourceBundleReloadCallback>();
	/**
	 * This is an inner class, so at load time it reads this instance's defaultEncoding,
	 * fallbackToSystemLocale and cacheMillis, which the constructor sets before its first call to
	 * doGetBundle.
	 */
	protected final MessageSourceControl messageSourceControl = new MessageSourceControl();
	/**
	 * Every basename's map is preloaded with these locales. A change to the list only takes effect
	 * at the next reloadCachedResourceBundles.
	 */
	private ArrayList<Locale> cacheSupportedLocaleList = LocaleUtil.getCommonLocales();// 支持的所有locale
	/**
	 * Maps basename to locale to wrapper, and is replaced as a whole on each reload. The inner
	 * maps are concurrent only when cacheMillis >= 0, because only then do lookups put new entries
	 * into them.
	 */
	private Map<String, Map<Locale, ResourceBundleWrapper>> cachedResourceBundles;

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
	 * @param jsonBeanClass
	 *            Json Bean 类型
	 * @param isArrayJson
	 *            Bean 类型是否为Json Array
	 */
	public ResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds,
			Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, Class<T> jsonBeanClass, boolean isArrayJson,
			ClassLoader bundleClassLoader) {
		// The trimming below rewrites the caller's array in place.
		if (basenames != null) {
			for (int i = 0; i < basenames.length; i++) {
				String basename = basenames[i];
				// A null or blank element fails before anything is stored; for example, "
				// rb/message " becomes "rb/message".
				if (basename == null || basename.trim().length() == 0) {
					throw new IllegalArgumentException("Basename must not be empty");
				}
				basenames[i] = basename.trim();
			}
		}
		// Also rejects a null array and a zero-length array.
		if (basenames == null || basenames.length == 0) {
			throw new IllegalArgumentException("Basename must not be empty");
		}

		this.basenames = basenames;
		this.defaultEncoding = defaultEncoding;
		// For example, 60 gives 60000, while null or -5 gives -1. A value of 0 stays 0, which
		// means every lookup revalidates the bundle.
		if (cacheSeconds != null && cacheSeconds >= 0) {// 毫秒化
			cacheMillis = (cacheSeconds * 1000);
		} else {
			cacheMillis = -1L;
		}

		if (fallbackToSystemLocale != null) {
			this.fallbackToSystemLocale = fallbackToSystemLocale;
		} else {
			this.fallbackToSystemLocale = false;
		}

		if (useCodeAsDefaultMessage != null) {
			this.useCodeAsDefaultMessage = useCodeAsDefaultMessage;
		} else {
			this.useCodeAsDefaultMessage = false;
		}
		// This check must come before the fallback choice and the preload, because parsing during
		// reload reads jsonBeanClass.
		if (jsonBeanClass == null) {
			throw new IllegalArgumentException("jsonBeanClass must not be null");
		}
		this.jsonBeanClass = jsonBeanClass;
		this.isArrayJson = isArrayJson;
		this.bundleClassLoader = bundleClassLoader;

		// 如果不可用系统的Locale作为后备，则使用根Locale(能且仅能找到BaseName对应的文件，例如i18n.properties)
		// ---------------------------------------
		// 如果可用系统的Locale作为后备，且如果找到的后备Bundle确实不支持系统Locale对应的Bundle
		// (例如:无法直接找到类似于i18n_zh_cn.properties这样的资源文件,那么后备Locale只能使用Locale.ROOT)
		// ---------------------------------------
		// 如果可用系统的Locale作为后备，且如果找到的后备Bundle确实支持系统Locale对应的Bundle，那么以该Locale作为后备Locale
		if (this.fallbackToSystemLocale) {
			ResourceBundle defaultLocaleResourceBundle = null;
			try {
				// doGetBundle reads defaultEncoding, cacheMillis and fallbackToSystemLocale, which
				// is why this block runs after they are set. Any failure leaves the fallback
				// locale at ROOT.
				defaultLocaleResourceBundle = doGetBundle(this.basenames[0], Locale.getDefault());
			} catch (Exception e) {
				// ignore
			}
			// For example, with a default locale of zh_CN and only the base file and a zh file
			// present, the loaded bundle reports zh, so zh becomes the fallback locale.
			finalFollbackLocale = (defaultLocaleResourceBundle != null ? defaultLocaleResourceBundle.getLocale()
					: Locale.ROOT);
		} else {
			finalFollbackLocale = Locale.ROOT;
		}

		// Runs last because it needs basenames and finalFollbackLocale. A basename that has no
		// fallback file throws MissingResourceException and construction fails.
		reloadCachedResourceBundles();
	}

	public ResourceBundleJsonSource(final String[] basenames, String defaultEncoding, Integer cacheSeconds,
			Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, Class<T> jsonBeanClass,
			boolean isArrayJson) {
		this(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage,
				jsonBeanClass, isArrayJson, null);
	}

	public ResourceBundleJsonSource(final String[] basenames, String defaultEncoding, Integer cacheSeconds,
			Class<T> jsonBeanClass, boolean isArrayJson) {
		this(basenames, defaultEncoding, cacheSeconds, null, null, jsonBeanClass, isArrayJson);
	}

	/**
	 * Constructor.
	 * 
	 * @param basename
	 *            指定ResourceBundle 所在的路径. 如果是classpath：<code>rb/message</code>
	 *            表示获取classpath下的rb目录下的message资源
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
	 * @param jsonBeanClass
	 *            Json Bean 类型
	 * @param isArrayJson
	 *            Bean 类型是否为Json Array
	 */
	public ResourceBundleJsonSource(final String basename, String defaultEncoding, Integer cacheSeconds,
			Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, Class<T> jsonBeanClass, boolean isArrayJson,
			ClassLoader bundleClassLoader) {
		this(new String[] { basename }, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage,
				jsonBeanClass, isArrayJson, bundleClassLoader);
	}

	public ResourceBundleJsonSource(final String basename, String defaultEncoding, Integer cacheSeconds,
			Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, Class<T> jsonBeanClass, boolean isArrayJson) {
		this(basename, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, jsonBeanClass,
				isArrayJson, null);
	}

	public ResourceBundleJsonSource(final String basename, String defaultEncoding, Integer cacheSeconds,
			Class<T> jsonBeanClass, boolean isArrayJson) {
		this(basename, defaultEncoding, cacheSeconds, null, null, jsonBeanClass, isArrayJson);
	}

	/**
	 * Return the ClassLoader to load bundles with: the bundle ClassLoader if
	 * set, otherwise the default ClassLoader.
	 */
	protected ClassLoader getBundleClassLoader() {
		return (this.bundleClassLoader != null ? this.bundleClassLoader : this.beanClassLoader);
	}

	// ---------------------------------------------------------------------
	// 核心 API
	// ---------------------------------------------------------------------
	/**
	 * 根据Bean类型调用对应的HTML转义方法
	 * 
	 * @param beanOrArray
	 *            Bean 或 Bean列表
	 * @return 转义后的Bean 或 Bean列表
	 */
	protected final Object htmlEscapeForCreateJavascriptObjectIfNecessary(Object beanOrArray) {
		// Chooses the method by mode, so the unchecked cast matches what the cache holds for that
		// mode.
		if (isArrayJson) {
			return htmlEscapeForCreateJavascriptArrayBean((List<T>) beanOrArray);
		} else {
			return htmlEscapeForCreateJavascriptBean((T) beanOrArray);
		}
	}

	/**
	 * 子类实现: 对字符串类型的Message进行HTML转义生成Javascritp字符串
	 * 
	 * @param bean
	 *            字符串类型的Message
	 * @return 对字符串类型的Message {@code message}进行HTML转义生成Javascritp字符串
	 */
	protected T htmlEscapeForCreateJavascriptBean(T bean) {
		// Returns the bean unchanged and only refuses use in array mode.
		if (isArrayJson) {
			throw new UnsupportedOperationException(
					"cached beans are List, you should invoke htmlEscapeForCreateJavascriptArrayBean(List<T> array)");
		}
		return bean;
	}

	/**
	 * 子类实现: 对字符串类型的Message列表进行HTML转义生成Javascritp字符串列表
	 * 
	 * @param array
	 *            字符串类型的Message列表
	 * @return 对字符串类型的Message {@code message}进行HTML转义生成Javascritp字符串列表
	 */
	protected List<T> htmlEscapeForCreateJavascriptArrayBean(List<T> array) {
		// Returns the list unchanged and only refuses use in non-array mode.
		if (isArrayJson == false) {
			throw new UnsupportedOperationException(
					"cached beans are not List, you should invoke htmlEscapeForCreateJavascriptBean(T bean)");
		}
		return array;
	}

	/**
	 * 根据key和Locale获取对应的MessageBean
	 * 
	 * @param code
	 *            messageBean source key
	 * @param locale
	 *            Locale
	 * @return 对应的MessageBean, 如果Bean在资源文件没有对应的数据，且Bean为字符串类型，则由 <br/>
	 * 
	 *         <pre>
	 * 1) 如果当时未设置 useCodeAsDefaultMessage，则抛出异常
	 * 2) 如果设置了 useCodeAsDefaultMessage，则直接返回参数key,手动输入当作Message模板(可临时使用)
	 *         </pre>
	 * @throws UnsupportedOperationException
	 *             如果Bean类型为List，则抛出该异常
	 */
	public T getObject(String code, Locale locale) throws NoSuchJsonBeanException, MissingResourceException {
		// Array-mode sources must use getArray.
		if (isArrayJson) {
			throw new UnsupportedOperationException(
					"cached beans are List, you should invoke getArray(String code, Locale locale)");
		}
		return (T) getObject0(code, locale);
	}

	/**
	 * 根据key和Locale获取对应的MessageBean列表
	 * 
	 * @param code
	 *            messageBean source key
	 * @param locale
	 *            Locale
	 * @return 对应的MessageBean列表
	 * @throws UnsupportedOperationException
	 *             如果Bean类型不是List，则抛出该异常
	 */
	public List<T> getArray(String code, Locale locale) throws NoSuchJsonBeanException, MissingResourceException {
		if (isArrayJson == false) {
			throw new UnsupportedOperationException(
					"cached beans are not List, you should invoke getObject(String code, Locale locale)");
		}
		// The cast holds because in array mode every cached value comes from parseArray.
		return (List<T>) getObject0(code, locale);
	}

	/**
	 * Tries the basenames in order, and the first non-null value wins. A MissingResourceException
	 * from one basename is remembered and the loop moves on. For example, with basenames {a, b}
	 * and the code present only in b, a yields null and b's value is returned.
	 */
	private Object getObject0(String code, final Locale locale) throws NoSuchJsonBeanException, MissingResourceException {
		// 支持特殊中文Locale
		Locale locale0 = LocaleUtil.convertSpecialLocale(locale);

		Object result = null;
		MissingResourceException exception = null;
		for (int i = 0; result == null && i < this.basenames.length; i++) {
			ResourceBundleWrapper bundleWrapper = null;
			try {
				bundleWrapper = getResourceBundleWrapper(this.basenames[i], locale0);
			} catch (MissingResourceException e) {
				exception = e;
			}
			if (bundleWrapper != null) {
				// The result is null when the key is absent. For JSON beans it is also null when
				// the stored value was blank, because blank values are not put into the map.
				result = bundleWrapper.getValues().get(code);
			}
		}

		if (result == null) {
			// The code itself is returned only for plain String beans with the flag on; array
			// sources always throw.
			if (useCodeAsDefaultMessage && String.class.equals(jsonBeanClass) && isArrayJson == false) {
				// 如果bean类型为String，且没有获取到message，则由configration决定是否将code当作message返回
				return code;
			} else if (exception != null) {
				// The last caught exception takes priority over NoSuchJsonBeanException, even if
				// other basenames loaded but lacked the key.
				throw exception;
			} else {
				// Reports the converted locale and all basenames joined by getBasename.
				throw new NoSuchJsonBeanException(code, getBasename(), locale0);
			}
		}

		return result;
	}

	// ---------------------------------------------------------------------
	// Implementation of cache for ResourceBundles
	// ---------------------------------------------------------------------
	/**
	 * 加载资源文件，缓存所有资源文件，会替换已经缓存的资源文件
	 * 
	 * @throws MissingResourceException
	 */
	protected void reloadCachedResourceBundles() throws MissingResourceException {
		// A new structure is built in full and assigned only at the end, so lookups use the old
		// map until that point.
		Map<String, Map<Locale, ResourceBundleWrapper>> _cachedResourceBundles = new HashMap<String, Map<Locale, ResourceBundleWrapper>>(
				basenames.length);
		for (int i = 0; i < basenames.length; i++) {
			String basename = basenames[i];
			Map<Locale, ResourceBundleWrapper> localeMap;
			// A concurrent map is used only when refresh is on, since only then can
			// getResourceBundleWrapper write into this map during a lookup.
			if (cacheMillis >= 0) {
				localeMap = new ConcurrentHashMap<Locale, ResourceBundleWrapper>();
			} else {
				localeMap = new HashMap<Locale, ResourceBundleWrapper>();
			}

			// 预加载final fallback Locale 的资源文件(默认为Locale.ROOT)
			ResourceBundle finalFollbackBundle = doGetBundle(basename, finalFollbackLocale);
			// Failure to load the fallback file propagates as MissingResourceException and aborts
			// the whole reload.
			ResourceBundleWrapper finalFollbackBundleWrapper = new ResourceBundleWrapperImpl(basename, finalFollbackBundle);
			localeMap.put(finalFollbackLocale, finalFollbackBundleWrapper);

			// 预加载常用 Locale 的资源文件
			List<Locale> commonLocales = this.cacheSupportedLocaleList;
			for (Locale locale : commonLocales) {
				// The fallback locale is already stored above, so it is skipped here rather than
				// parsed a second time.
				if (finalFollbackLocale.equals(locale)) {
					continue;
				}

				// The bundle may resolve to a less specific file. Two common locales that resolve
				// to the same non-fallback file each get their own wrapper, parsed separately.
				ResourceBundle bundle = doGetBundle(basename, locale);
				ResourceBundleWrapper bundleWrapper = null;
				// A common locale whose file is the fallback's shares the fallback wrapper, so it is
				// neither parsed twice nor reloaded separately; a language file serves its countries.
				if (finalFollbackLocale.equals(bundle.getLocale())) {
					bundleWrapper = finalFollbackBundleWrapper;
				} else {
					bundleWrapper = new ResourceBundleWrapperImpl(basename, bundle);
				}
				localeMap.put(locale, bundleWrapper);
			}

			_cachedResourceBundles.put(basename, localeMap);
		}
		// Callbacks run only after this swap, so getCachedResourceBundles already returns the new
		// map when they run.
		this.cachedResourceBundles = _cachedResourceBundles;
		if (resourceBundleReloadCallbackList != null) {
			for (ResourceBundleReloadCallback callback : resourceBundleReloadCallbackList) {
				callback.afterAllCachedResourceBundleReloaded(this);
			}
		}
	}

	/**
	 * 资源文件重新加载之后执行一些事件，默认通知所有已注册的回调，子类可以调用或者重写该方法
	 * 
	 * @param basename
	 *            Bundle的基础名称
	 * @param targetLocale
	 *            重新加载后的最终Locale
	 */
	protected void afterResourceBundleReloadedInner(String basename, Locale targetLocale,
			ResourceBundleWrapper reloadedBundleWrapper) {
		// Callbacks receive only the source, the basename and the requested locale; the reloaded
		// wrapper is not passed on.
		if (resourceBundleReloadCallbackList != null) {
			for (ResourceBundleReloadCallback callback : resourceBundleReloadCallbackList) {
				callback.afterResourceBundleReloaded(this, basename, targetLocale);
			}
		}
	}

	/**
	 * 返回缓存的ResourceBundleWrapper，如果没有在缓存中，则加载指定Locale的资源文件或者使用Fallback
	 * 
	 * @param basename
	 *            源文件所在
	 * @param locale
	 *            Locale
	 * @return ResourceBundleWrapper
	 * @throws MissingResourceException
	 */
	protected ResourceBundleWrapper getResourceBundleWrapper(String basename, Locale locale)
			throws MissingResourceException {
		// Only basenames given to the constructor have an entry in this map.
		Map<Locale, ResourceBundleWrapper> localeMap = cachedResourceBundles.get(basename);

		// 尝试先直接从缓存中获取
		ResourceBundleWrapper cachedBundleWrapper = localeMap.get(locale);

		// A miss means the locale was not preloaded. A wrapper built on this path is not stored,
		// so every lookup for such a locale parses the bundle again until the locale is added to
		// the supported list and the caches are reloaded.
		if (cachedBundleWrapper == null) {
			// 如果缓存中没有找到预加载的资源文件缓存，则直接加载指定locale的资源文件，或者进行Fallback
			ResourceBundle nativeBundle = doGetBundle(basename, locale);

			// For example, a request for it_IT with only the base file present resolves to ROOT,
			// which equals the fallback, so the shared fallback wrapper is used.
			if (finalFollbackLocale.equals(nativeBundle.getLocale()) == false) {
				// 找到了该Locale（或其语言）的资源文件，直接返回(不放入缓存)
				return new ResourceBundleWrapperImpl(basename, nativeBundle);
			} else {
				// 最终需要Fallback的最外层Bundle(默认为Locale.ROOT)
				cachedBundleWrapper = localeMap.get(finalFollbackLocale);
			}
		}

		if (cacheMillis >= 0) {
			// 检查资源文件是否已被重新加载
			ResourceBundle nativeBundle = doGetBundle(basename, locale);
			// ResourceBundle does not override equals, so this compares identity. Once the time to
			// live expires, ResourceBundle can return a new instance, and any new instance
			// triggers this branch.
			if (cachedBundleWrapper.getBundle().equals(nativeBundle) == false) {
				// When the locales differ, a new wrapper replaces this locale's entry and the
				// shared fallback wrapper is left as it was for other locales. When they match,
				// reload updates the wrapper in place, so every locale sharing it sees the new
				// values.
				if (cachedBundleWrapper.getBundle().getLocale().equals(nativeBundle.getLocale()) == false) {
					// 如果是当前Locale 刚好使用Fallback的Locale
					// (例如:请求的Locale是i18n_zh_cn，最开始i18n_zh_cn.properties没有值，后面补上的，针对这种情况)
					cachedBundleWrapper = new ResourceBundleWrapperImpl(basename, nativeBundle);
					localeMap.put(locale, cachedBundleWrapper);
				} else {
					// 如果是当前Locale在预加载的时候已经有自己的值，那么只需要重新加载
					cachedBundleWrapper.reload(basename, nativeBundle);
				}
				afterResourceBundleReloadedInner(basename, locale, cachedBundleWrapper);
			}
		}
		return cachedBundleWrapper;
	}

	/**
	 * 默认的加载Bundle的方法，可重写
	 * 
	 * @param basename
	 *            Bundle的基础名称
	 * @param locale
	 *            目标Locale
	 */
	protected ResourceBundle doGetBundle(String basename, Locale locale) throws MissingResourceException {
		// && binds tighter than ||, so the Control is used if the encoding is non-null and not
		// ISO-8859-1, or the system fallback is off, or refresh is on. For example, UTF-8 with
		// null flags and null cacheSeconds takes the Control branch. The plain call is used only
		// for a null or ISO-8859-1 encoding, fallback on and cacheMillis -1.
		if (this.defaultEncoding != null && !"ISO-8859-1".equals(this.defaultEncoding) || !this.fallbackToSystemLocale
				|| this.cacheMillis >= 0) {
			// Custom Control for specific Properties encoding and/or
			// deactivated system Locale fallback: we need to
			// load the resources ourselves via ResourceBundle.getBundle(basename,
			// this.messageSourceControl)
			// 自定义加载器（加载时无系统Locale那一层Fallback）以及更改Propreties编码。
			return ResourceBundle.getBundle(basename, locale, getBundleClassLoader(), this.messageSourceControl);

		} else {
			// 使用默认编码、允许系统Locale后备且永久缓存时，直接使用ResourceBundle.getBundle.
			return ResourceBundle.getBundle(basename, locale, getBundleClassLoader());
		}
	}

	/**
	 * Return the default ClassLoader to use: typically the thread context
	 * ClassLoader.
	 * 
	 * @return the default ClassLoader
	 */
	private static ClassLoader getDefaultClassLoader() {
		// Reading the context loader may throw, so any Throwable is swallowed and the class's own
		// loader is used instead.
		ClassLoader cl = null;
		try {
			cl = Thread.currentThread().getContextClassLoader();
		} catch (Throwable ex) {
			// Cannot access thread context ClassLoader - falling back to
			// the class loader of this class...
		}
		if (cl == null) {
			// No thread context class loader -> use class loader of this class.
			cl = ResourceBundleJsonSource.class.getClassLoader();
		}
		return cl;
	}

	/**
	 * Custom Control to plug a custom ClassLoader into the ResourceBundle
	 * mechanism.
	 */
	private class MessageSourceControl extends ResourceBundle.Control {

		/**
		 * For the properties format, this method opens the resource itself. On reload it reads
		 * through a URLConnection with caches off, so changed file contents are seen. A null
		 * return tells ResourceBundle that this candidate is absent, so it tries the next, less
		 * specific one.
		 */
		@Override
		public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader,
				boolean reload) throws IllegalAccessException, InstantiationException, IOException {

			// Special handling of default encoding
			if (format.equals("java.properties")) {
				String bundleName = toBundleName(baseName, locale);
				final String resourceName = toResourceName(bundleName, "properties");
				final ClassLoader classLoader = loader;
				final boolean reloadFlag = reload;
				InputStream stream;
				try {
					stream = AccessController.doPrivileged(new PrivilegedExceptionAction<InputStream>() {
						public InputStream run() throws IOException {
							InputStream is = null;
							if (reloadFlag) {
								URL url = classLoader.getResource(resourceName);
								if (url != null) {
									URLConnection connection = url.openConnection();
									if (connection != null) {
										// Disable caches to get fresh data for
										// reloading.
										connection.setUseCaches(false);
										is = connection.getInputStream();
									}
								}
							} else {
								is = classLoader.getResourceAsStream(resourceName);
							}
							return is;
						}
					});
				} catch (PrivilegedActionException ex) {
					// The action can only throw IOException, so the wrapped exception is always
					// one.
					throw (IOException) ex.getException();
				}
				if (stream != null) {
					try {
						// With an encoding set, the text is decoded through an InputStreamReader
						// in that charset. Otherwise, PropertyResourceBundle chooses the decoding
						// for the raw stream.
						return (defaultEncoding != null ? new PropertyResourceBundle(
								new InputStreamReader(stream, defaultEncoding)) : new PropertyResourceBundle(stream));
					} finally {
						// The stream is closed after parsing, whether parsing succeeds or throws.
						stream.close();
					}
				} else {
					return null;
				}
			} else {
				// Delegate handling of "java.class" format to standard
				// Control.
				return super.newBundle(baseName, locale, format, loader, reload);
			}
		}

		@Override
		public Locale getFallbackLocale(String baseName, Locale locale) {
			// Returning null stops ResourceBundle from retrying with Locale.getDefault(). For
			// example, a request for fr with no fr file then ends at the base file even if a file
			// exists for the system locale.
			return (fallbackToSystemLocale ? super.getFallbackLocale(baseName, locale) : null);
		}

		@Override
		public long getTimeToLive(String baseName, Locale locale) {
			// A value of 0 makes ResourceBundle revalidate its cached bundle on every retrieval.
			// In the permanent-cache case, the superclass default applies.
			return (cacheMillis >= 0 ? cacheMillis : super.getTimeToLive(baseName, locale));
		}

	}

	/**
	 * The parameters shadow the fields of the same name. Any parse failure becomes an
	 * IllegalArgumentException that names the key, basename and locale; because this runs during
	 * reload, one bad value fails the whole load.
	 */
	protected Object parseObject(String basename, Locale locale, String key, String valueString,
			Class<T> jsonBeanClass, boolean isArrayJson) {
		Object bean = null;
		if (isArrayJson) {
			try {
				bean = JSON.parseArray(valueString, jsonBeanClass);
			} catch (Exception e) {
				throw new IllegalArgumentException(
						"the json with key='" + key + "' of base name " + basename + ", locale " + locale
								+ " is invalid array.");
			}
		} else {
			try {
				bean = JSON.parseObject(valueString, jsonBeanClass);
			} catch (Exception e) {
				throw new IllegalArgumentException(
						"the json with key='" + key + "' of base name " + basename + ", locale " + locale
								+ " is invalid bean.");
			}
		}

		return bean;
	}

	/**
	 * 获取原始BaseName值，多个BaseName以" / "隔开，<br/>
	 * 例如：rb/message / rb/validation
	 * 
	 * @return 原始BaseName值，多个BaseName以" / "隔开，
	 */
	public String getBasename() {
		// The constructor rejects empty arrays, so this branch only guards the empty case.
		if (basenames == null || basenames.length == 0) {
			return "";
		}
		String basename = null;
		if (basenames.length == 1) {
			basename = basenames[0];
		} else {
			StringBuilder buf = new StringBuilder();
			for (int i = 0; i < basenames.length; i++) {
				if (i > 0) {
					buf.append(" / ");
				}
				buf.append(basenames[i]);
			}
			basename = buf.toString();
		}
		return basename;
	}

	/**
	 * Holds a bundle together with its parsed key-to-value map. It reads the mode and bean class
	 * from the enclosing source, so it only exists inside one.
	 */
	private class ResourceBundleWrapperImpl implements ResourceBundleWrapper {
		private ResourceBundle bundle;
		private Map<String, Object> values;

		public ResourceBundleWrapperImpl(String basename, ResourceBundle bundle) {
			reload(basename, bundle);
		}

		@Override
		public void reload(String basename, ResourceBundle bundle) {
			// keySet includes the parent bundles' keys, and getString resolves through those
			// parents. A country file therefore also exposes the entries of its language file and
			// its base file.
			Set<String> keySet = bundle.keySet();
			Map<String, Object> values = new HashMap<String, Object>(keySet.size());
			Locale locale = bundle.getLocale();
			Class<T> jsonBeanClass = ResourceBundleJsonSource.this.jsonBeanClass;
			boolean isArrayJson = ResourceBundleJsonSource.this.isArrayJson;
			for (String key : keySet) {
				String valueString = bundle.getString(key);
				// Plain String beans are stored verbatim, blanks included, with no JSON parsing.
				if (String.class.equals(jsonBeanClass) && isArrayJson == false) {
					values.put(key, valueString);
				} else {
					// A blank JSON value is left out, so a lookup sees null and can move on to the
					// next basename.
					if (valueString != null && valueString.trim().length() > 0) { // 忽略空串
						values.put(key, parseObject(basename, locale, key, valueString, jsonBeanClass, isArrayJson));
					}
				}
			}
			// The map is filled completely before it is assigned, and only then is the bundle
			// reference replaced.
			this.values = values;
			this.bundle = bundle;
		}

		@Override
		public ResourceBundle getBundle() {
			return bundle;
		}

		@Override
		public Map<String, Object> getValues() {
			return values;
		}

	}

	/**
	 * reload must replace both the bundle and the values, because the refresh check compares
	 * getBundle against a freshly loaded bundle.
	 */
	protected interface ResourceBundleWrapper {
		ResourceBundle getBundle();

		void reload(String basename, ResourceBundle bundle);

		Map<String, Object> getValues();
	}

	/**
	 * The new list starts from the current list, so locales added earlier are kept.
	 */
	protected void addCacheSupportedLocale(Locale locale) {
		// Null and duplicate locales are ignored. The new locale is only preloaded at the next
		// reloadCachedResourceBundles.
		if (locale != null && cacheSupportedLocaleList.contains(locale) == false) {
			ArrayList<Locale> cacheSupportedLocaleList = getCacheSupportedLocaleList();
			cacheSupportedLocaleList.add(locale);
			setCacheSupportedLocaleList(cacheSupportedLocaleList);
		}
	}

	protected void setCacheSupportedLocaleList(ArrayList<Locale> localeList) {
		// A null or empty list is ignored and the current one kept. A non-empty list is stored by
		// reference, not copied.
		if (localeList != null && localeList.size() > 0) {
			this.cacheSupportedLocaleList = localeList;
		}
	}

	/**
	 * Null callbacks are ignored, and there is no way to remove one.
	 */
	protected void addResourceBundleReloadCallback(ResourceBundleReloadCallback resourceBundleReloadCallback) {
		if (resourceBundleReloadCallback != null) {
			this.resourceBundleReloadCallbackList.add(resourceBundleReloadCallback);
		}
	}

	/**
	 * Returns the live map, which the next reload replaces with a new one.
	 */
	protected Map<String, Map<Locale, ResourceBundleWrapper>> getCachedResourceBundles() {
		return cachedResourceBundles;
	}

	@SuppressWarnings("unchecked")
	protected ArrayList<Locale> getCacheSupportedLocaleList() {
		// The clone is shallow, so editing it leaves this source unchanged until it is passed to
		// setCacheSupportedLocaleList.
		return (ArrayList<Locale>) this.cacheSupportedLocaleList.clone();
	}

}
