/*
 * Holds the public static Locale constants of java.util.Locale, collected once by reflection when
 * the class loads. It also maps any Chinese locale onto either the simplified or the traditional
 * Chinese constant.
 */
package com.bralavan.common.validation.support;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Locale;

public final class LocaleUtil {

	private LocaleUtil() {

	}

	/**
	 * Filled only by the static block and never changed afterwards; callers receive copies.
	 */
	private static final ArrayList<Locale> commonLocales;

	static {
		commonLocales = new ArrayList<Locale>();
		
		try {
			// Locale 的公共常量（ROOT、ENGLISH、CHINESE、SIMPLIFIED_CHINESE、US、UK、CHINA、TAIWAN 等），
			// 即启动时 JDK 内部 locale 缓存所含的 locale；同一对象的别名（CHINA 与 SIMPLIFIED_CHINESE）只取一次
			for (Field field : Locale.class.getFields()) {
				if (Modifier.isStatic(field.getModifiers()) && Locale.class.equals(field.getType())) {
					// The field is static, so get takes null as the instance.
					Locale locale = (Locale) field.get(null);
					if (!commonLocales.contains(locale)) {
						commonLocales.add(locale);
					}
				}
			}
		} catch (Exception e) {
			// Any reflection failure aborts class initialization, and later uses of LocaleUtil
			// then fail.
			throw new RuntimeException(e);
		}
	}

	public static ArrayList<Locale> getCommonLocales(){
		// Shallow copy, so callers may change their list without touching the shared one.
		return (ArrayList<Locale>)commonLocales.clone();
	}
	/**
	 * Null gives null and non-Chinese locales are returned unchanged. For language "zh" the
	 * upper-cased country picks the constant: HK, TW, HANT, HANT-CN and MO give
	 * TRADITIONAL_CHINESE, and every other country, including none, gives SIMPLIFIED_CHINESE. For
	 * example, zh_mo maps to TRADITIONAL_CHINESE and zh_MY maps to SIMPLIFIED_CHINESE.
	 */
	public static Locale convertSpecialLocale(Locale locale){
		Locale actualLocale = null;
		if(locale !=null){
			String language = locale.getLanguage();
			String country = locale.getCountry().toUpperCase();
			if("zh".equals(language)){
				if("CN".equals(country) || "".equals(country) || "SG".equals(country)){
					actualLocale = Locale.SIMPLIFIED_CHINESE;
				}else if("HK".equals(country) || "TW".equals(country) || "HANT".equals(country) || "HANT-CN".equals(country) || "MO".equals(country)){
					actualLocale = Locale.TRADITIONAL_CHINESE;
				}else{
					actualLocale = Locale.SIMPLIFIED_CHINESE;
				}
			}else{
				actualLocale = locale;
			}
		}
		return actualLocale;
	}
}
