/*
 * Turns the message bundles held by a ResourceBundleJsonSource into browser JavaScript, one cached
 * script per supported locale. Each script starts with a fixed constructor prefix. It then creates
 * an object with that constructor, stores it on window under the configured name, and fills it
 * with chained p(key, value) calls. The instance registers itself as the source's reload callback.
 * A full reload builds a fresh locale map and swaps it in, while a single-bundle reload rebuilds
 * one locale in the current map. getJavascriptSource may trigger those callbacks and then re-reads
 * the map, building uncached locales on demand.
 */
package com.bralavan.common.validation.support;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceBundleJavascriptSource implements ResourceBundleReloadCallback {
	
	/**
	 * Held both as the data source for building scripts and as the source whose reload events this
	 * instance receives.
	 */
	private ResourceBundleJsonSource<?> resourceBundleJsonSource;
	private String javascriptResourceObjectName;
	/**
	 * Default global name used when the constructor argument is null or blank.
	 */
	private String javascriptConstructorName = "ResourceBundle";
	/**
	 * Computed once in the constructor, because it depends only on the constructor name and is
	 * copied unchanged at the head of every generated script.
	 */
	private String javascriptResourceBundleConstructorSource;
	
	private final static String javascript_ResourceBundle_constructor_source_begin = "(function(b){eval(function(p,a,c,k,e,r){e=function(c){return c.toString(36)};if('0'.replace(0,e)==0){while(c--)r[e(c)]=k[c];k=[function(e){return r[e]||e}];e=function(){return'[2-9ijm-oq-w]'};c=1};while(c--)if(k[c])p=p.replace(new RegExp('\\\\b'+e(c)+'\\\\b','g'),k[c]);return p}('(9(){2(n[b]==4||typeof(n[b])!=\"9\"){3 a=9(c){6.o$q={};6.r=(c==4||c!==false)};a.s=9(d,e){2(d==4){7\"\"}2(8.5<=1){7 d+\"\"}3 l=d+\"\";3 k=[];2(8.5>1){i(3 g=1;g<8.5;g++){3 c=8[g];2(c!=4){2(c t u){i(3 f=0;f<c.5;f++){3 h=c[f];2(h!=4){k.j(h+\"\")}}}v{k.j(c+\"\")}}}}2(k.5>0){i(3 g=0;g<k.5;g++){l=l.replace(new RegExp(\"\\\\\\\\{\"+g+\"\\\\\\\\}\",\"g\"),k[g])}}7 l};a.m.w=9(c,d){6.o$q[c]=d;7 6};a.m.p=a.m.w;a.m.find=9(f){2(f==4){7 6.r?\"\":4}3 k=6.o$q[f];2(k==4){7 6.r?f:4}3 h=4;2(8.5>1){h=[];i(3 e=1;e<8.5;e++){3 c=8[e];2(c!=4){2(c t u){i(3 d=0;d<c.5;d++){3 g=c[d];2(g!=4){h.j(g+\"\")}}}v{h.j(c+\"\")}}}}2(h!=4){k=a.s(k,h)}7 k};n[b]=a}})();',[],33,'||if|var|null|length|this|return|arguments|function|||||||||for|push|||prototype|window|__||values_6925857614260167|useKeyDefault|format|instanceof|Array|else|put'.split('|'),0,{}))})(";

	private final static String javascript_ResourceBundle_constructor_source_end = ");";
	
	/**
	 * Replaced in the constructor by the JSON source's own list, and again on a full reload from a
	 * different source, so the full reload builds exactly those locales.
	 */
	private ArrayList<Locale> cacheSupportedLocaleList = LocaleUtil.getCommonLocales();
	/**
	 * Swapped as a whole by afterAllCachedResourceBundleReloaded, and updated one entry at a time
	 * by afterResourceBundleReloaded.
	 */
	private Map<Locale, JavascriptSource> cachedResourceBundleJavascriptSource;
	
	public ResourceBundleJavascriptSource(ResourceBundleJsonSource<?> resourceBundleJsonSource, 
			String javascriptResourceObjectName,
			String javascriptConstructorName) {
		if(resourceBundleJsonSource == null) {
			throw new NullPointerException(getClass().getName() + ".resourceBundleJsonSource");
		}
		
		// The callback is registered before the initial build on the last line, so later bundle
		// reloads keep this script cache in step.
		resourceBundleJsonSource.addResourceBundleReloadCallback(this);
		this.resourceBundleJsonSource = resourceBundleJsonSource;
		cacheSupportedLocaleList = resourceBundleJsonSource.getCacheSupportedLocaleList();
		if(javascriptResourceObjectName == null 
				|| javascriptResourceObjectName.trim().length() == 0) {
			throw new IllegalArgumentException(getClass().getName() + ".javascriptResourceObjectName must not be empty");
		}
		this.javascriptResourceObjectName = javascriptResourceObjectName.trim();
		if(javascriptConstructorName != null && javascriptConstructorName.trim().length() > 0) {
			this.javascriptConstructorName = javascriptConstructorName.trim();
		}
		
		// The constructor name is JSON-encoded, which quotes it and escapes characters such as
		// quotes and backslashes, and is placed between the fixed prefix and suffix.
		this.javascriptResourceBundleConstructorSource = 
				javascript_ResourceBundle_constructor_source_begin 
				+ JSON.toJSONString(this.javascriptConstructorName)
				+ javascript_ResourceBundle_constructor_source_end;
		
		// The source passed here equals the stored one, so the full reload skips replacing it and
		// only builds the initial map for every cache-supported locale.
		afterAllCachedResourceBundleReloaded(resourceBundleJsonSource);
	}
	
	public ResourceBundleJavascriptSource(ResourceBundleJsonSource<?> resourceBundleJsonSource, String javascriptResourceObjectName) {
		this(resourceBundleJsonSource, javascriptResourceObjectName, null);
	}
	
	
	
	/**
	 * Locales outside the cached set, for example a locale missing from the supported list, are
	 * built on every call and never stored, so each call costs a full rebuild.
	 */
	public JavascriptSource getJavascriptSource(Locale locale) {
		// 特殊语言转换
		locale = LocaleUtil.convertSpecialLocale(locale);
		
		JavascriptSource javascriptSource = cachedResourceBundleJavascriptSource.get(locale);
		if(javascriptSource != null && resourceBundleJsonSource.cacheMillis >= 0) {
			// 当前配置了缓存时间，这里需要判断是否需要刷新，如果刷新则触发 afterResourceBundleReloaded 方法重新构建
			String[] basenames = resourceBundleJsonSource.basenames;
			// Each basename's wrapper is fetched only for its side effect: an expired bundle is
			// reloaded, which calls afterResourceBundleReloaded and replaces this locale's entry.
			for(String basename : basenames) {
				// 内部会判断是否需要重新加载
				resourceBundleJsonSource.getResourceBundleWrapper(basename, locale);
			}
			// 上面对ResourceBundle的重新加载后因为重新构建会间接触发 afterResourceBundleReloaded 方法
			// 这里需要重新获取一次新构建的 JavascriptSource
			javascriptSource = this.cachedResourceBundleJavascriptSource.get(locale);
		}
		
		if(javascriptSource == null) {
			// 缓存中没有该语言的内容，临时构建，所以 is_source_cached 这里设为 false
			javascriptSource = buildJavascriptSource(locale, resourceBundleJsonSource, 
					resourceBundleJsonSource.getCachedResourceBundles(), resourceBundleJsonSource.basenames);
			javascriptSource.is_source_cached = false;
			return javascriptSource;
		}
		
		return javascriptSource;
	}
	
	/**
	 * For a cached locale this is the build time of its script. For an uncached locale it is the
	 * current time on each call, because the script is rebuilt every time.
	 */
	public long getVersion(Locale locale) {
		JavascriptSource javascriptSource = this.getJavascriptSource(locale);
		if(javascriptSource == null) {
			return 0l;
		}
		return javascriptSource.getLastModified();
	}
	
	@Override
	public void afterResourceBundleReloaded(ResourceBundleJsonSource<?> resourceBundleJsonSource, String basename,
			Locale targetLocale) {
		// Only the reloaded locale is rebuilt, but from all basenames, so its script again holds
		// every bundle for that locale.
		reloadLocale(targetLocale, this.cachedResourceBundleJavascriptSource, this.resourceBundleJsonSource, 
				this.resourceBundleJsonSource.getCachedResourceBundles(), 
				this.resourceBundleJsonSource.basenames);
	}

	/**
	 * 重新全量加载ResourceBundle构建Javascript文件的方法
	 */
	@Override
	public void afterAllCachedResourceBundleReloaded(ResourceBundleJsonSource<?> resourceBundleJsonSource) {
		if(this.resourceBundleJsonSource == null 
				|| !this.resourceBundleJsonSource.equals(resourceBundleJsonSource)) {
			this.resourceBundleJsonSource = resourceBundleJsonSource;
			cacheSupportedLocaleList = resourceBundleJsonSource.getCacheSupportedLocaleList();
		}
		
		Map<Locale, JavascriptSource> cachedResourceBundleJavascriptSource;
		// When cache expiry is active, request threads can write into this map through the reload
		// callback while others read it, hence the concurrent map.
		if(resourceBundleJsonSource.cacheMillis >= 0) {
			cachedResourceBundleJavascriptSource = new ConcurrentHashMap<>(cacheSupportedLocaleList.size());
		} else {
			cachedResourceBundleJavascriptSource = new HashMap<>();
		}
		
		Map<String, Map<Locale, ResourceBundleJsonSource.ResourceBundleWrapper>> cachedResourceBundles = 
				resourceBundleJsonSource.getCachedResourceBundles();
		
		String[] basenames = resourceBundleJsonSource.basenames;
		
		for(Locale locale : cacheSupportedLocaleList) {
			reloadLocale(locale, cachedResourceBundleJavascriptSource, resourceBundleJsonSource, 
					cachedResourceBundles, basenames);
		}
		
		// The map is published only after every locale is built, so readers never see a
		// half-filled map.
		this.cachedResourceBundleJavascriptSource = cachedResourceBundleJavascriptSource;
	}
	
	private void reloadLocale(Locale locale, 
			Map<Locale, JavascriptSource> cachedResourceBundleJavascriptSource,
			ResourceBundleJsonSource<?> resourceBundleJsonSource,
			Map<String, Map<Locale, ResourceBundleJsonSource.ResourceBundleWrapper>> cachedResourceBundles,
			String[] basenames) {
		cachedResourceBundleJavascriptSource.put(
				locale, 
				buildJavascriptSource(locale, resourceBundleJsonSource, 
						cachedResourceBundles, basenames));
	}
	
	private JavascriptSource buildJavascriptSource(Locale locale, ResourceBundleJsonSource<?> resourceBundleJsonSource,
			Map<String, Map<Locale, ResourceBundleJsonSource.ResourceBundleWrapper>> cachedResourceBundles,
			String[] basenames) {
		List<ResourceBundleJsonSource.ResourceBundleWrapper> localeWrapperList = 
				new ArrayList<>(basenames.length);
		for(int i=0;i<basenames.length;i++) {
			String basename = basenames[i];
			Map<Locale, ResourceBundleJsonSource.ResourceBundleWrapper> localeBundleWrapperMap = cachedResourceBundles.get(basename);
			// Falls back to the source's final fallback locale; if that is also absent, the
			// basename contributes no entries.
			ResourceBundleJsonSource.ResourceBundleWrapper bundleWrapper = localeBundleWrapperMap.get(locale);
			if(bundleWrapper == null) {
				bundleWrapper = localeBundleWrapperMap.get(resourceBundleJsonSource.finalFollbackLocale);
			}
			if(bundleWrapper != null) {
				localeWrapperList.add(bundleWrapper);
			}
		}
		// The timestamp taken here becomes the script's version returned by getVersion.
		return new JavascriptSource(
				buildJavascriptSource(resourceBundleJsonSource, localeWrapperList),
				System.currentTimeMillis());
	}
	
	private String buildJavascriptSource(
			ResourceBundleJsonSource<?> resourceBundleJsonSource,
			List<ResourceBundleJsonSource.ResourceBundleWrapper> localeWrapperList
			) {
		// Missing keys should echo the key itself only when values are plain strings and not array
		// JSON; this flag becomes the constructor's boolean argument.
		boolean useCodeAsDefaultMessage = 
				resourceBundleJsonSource.useCodeAsDefaultMessage 
				&& String.class.equals(resourceBundleJsonSource.jsonBeanClass)
				&& !resourceBundleJsonSource.isArrayJson;
		
		// Pre-sizes the buffer to 512K characters to avoid repeated growth for large bundles.
		StringBuilder buf = new StringBuilder(512 * 1024);
		
		buf.append(this.javascriptResourceBundleConstructorSource);
		
		// 下面是个立即调用的匿名函数，用于将下面 put的键值对，设置到 window 对象的指定属性中
		buf.append("(function(){");
		
		// 首先创建一个 ResourceBundle 对象并绑定到 window 的指定属性中，然后调用 p 方法填充键值对
		buf.append("var r=new window[")
			.append(this.toJSONString(this.javascriptConstructorName))
			.append("](")
			.append(useCodeAsDefaultMessage ? "true" : "false")
			.append(");window[")
			.append(this.toJSONString(this.javascriptResourceObjectName))
			.append("]=r;");
		
		// The receiver "r" is written once before the first p call, so entries chain as
		// r.p("a","x").p("b","y"). With no entries the function body only creates and assigns the
		// object.
		boolean isAppendObjName = false;
		
		for(ResourceBundleJsonSource.ResourceBundleWrapper bundleWrapper : localeWrapperList) {
			Map<String, Object> bundleMap = bundleWrapper.getValues();
			Set<Map.Entry<String, Object>> entrySet = bundleMap.entrySet();
			for(Map.Entry<String, Object> entry : entrySet) {
				String key = entry.getKey();
				// Values may be HTML-escaped by the JSON source before JSON encoding turns them
				// into JavaScript literals.
				Object value = resourceBundleJsonSource.htmlEscapeForCreateJavascriptObjectIfNecessary(entry.getValue());
				if(!isAppendObjName) {
					buf.append("r");
					isAppendObjName = true;
				}
				// 链式调用 p 方法，将键值对放入 ResourceBundle 对象中
				buf.append(".p(").append(this.toJSONString(key)).append(",")
					.append(this.toJSONString(value)).append(")");
			}
		}
		
		// Closes and immediately invokes the wrapper function, so the object is created and filled
		// as soon as the script runs.
		buf.append("})()");
		
		return buf.toString();
	}
	
	private String toJSONString(Object object) {
		// 该方法内部会自动对反斜杠及双引号等特殊字符进行转义
		return JSON.toJSONString(object);
	}
	
	/**
	 * Immutable apart from the cache flag: the generated script text plus the build time in
	 * milliseconds.
	 */
	public static class JavascriptSource {
		private String source;
		private long lastModified;
		/**
		 * Stays true for scripts stored in the locale map; getJavascriptSource sets it false for
		 * scripts built on demand and not stored.
		 */
		private boolean is_source_cached = true;
		
		public JavascriptSource(String source, long lastModified) {
			this.source = source;
			this.lastModified = lastModified;
		}
		
		public String getSource() {
			return source;
		}
		
		public long getLastModified() {
			return lastModified;
		}

		public boolean isSourceCached() {
			return is_source_cached;
		}
	}
}
