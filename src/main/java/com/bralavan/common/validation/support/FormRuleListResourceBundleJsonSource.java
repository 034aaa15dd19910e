/*
 * Loads, for each form code, a JSON array of rule codes through the ResourceBundleJsonSource base
 * and resolves those codes to ValidationRule objects from a separate rule source. Parsing goes
 * through the overridden parseObject, which checks each rule code against ruleJsonSource and
 * rewrites it to formCode.ruleCode when only the merged code exists. getRules then reads the
 * cached array and resolves each code again. The rule source is the only state shared between the
 * two steps. Bundles parsed before it is set fall back to the plain base parse, so the constructor
 * reloads the cache once it is assigned.
 */
package com.bralavan.common.validation.support;

import com.alibaba.fastjson.JSON;
import com.bralavan.common.validation.ValidationRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * 验证规则列表的spring的properties的消息源，该消息源的数据是json格式的数据，该json格式的数据指定的json bean类型是String，即每个properties的key(即表单元素key)对应json bean就是规则的key，
 * 通过该消息源可以根据表单元素key或者表单元素key和locale获取其对应的验证规则列表。
 * <p/>
 * 查找规则时优先取该规则key，找不到时把该key用formCode和点号合并为新的规则key(即formCode.ruleKey)再查找，找到则改用合并后的key。
 *
 */
public class FormRuleListResourceBundleJsonSource extends ResourceBundleJsonSource<String> {
	// 表单规则的json源。
	private ValidationRuleResourceBundleJsonSource ruleJsonSource;
	
	/**
	 * Passes String.class and true to the base, so each bundle value is read as a JSON array of
	 * strings; a null ruleJsonSource is rejected at once with a NullPointerException naming the
	 * field.
	 */
	public FormRuleListResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader, ValidationRuleResourceBundleJsonSource ruleJsonSource) {
		super(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, String.class, true, bundleClassLoader);		
		if(ruleJsonSource == null){
			throw new NullPointerException(this.getClass().getName() + ".ruleJsonSource");
		}
		this.ruleJsonSource = ruleJsonSource;
		// Runs after ruleJsonSource is assigned, so bundles parsed from here on go through the
		// rule-code merging in parseObject rather than the plain base parse.
		reloadCachedResourceBundles();
	}
	/**
	 * Delegates with a null bundle class loader.
	 */
	public FormRuleListResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ValidationRuleResourceBundleJsonSource ruleJsonSource){
		this(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null, ruleJsonSource);
	}
	public FormRuleListResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, ValidationRuleResourceBundleJsonSource ruleJsonSource) {
		this(basenames, defaultEncoding, cacheSeconds, null, null, ruleJsonSource);
	}
	/**
	 * Wraps the single basename in a one-element array and delegates to the array form.
	 */
	public FormRuleListResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader, ValidationRuleResourceBundleJsonSource ruleJsonSource) {
		this(new String[] {basename}, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, bundleClassLoader, ruleJsonSource);
	}
	public FormRuleListResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ValidationRuleResourceBundleJsonSource ruleJsonSource) {
		this(basename, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null, ruleJsonSource);
	}
	public FormRuleListResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, ValidationRuleResourceBundleJsonSource ruleJsonSource) {
		this(basename, defaultEncoding, cacheSeconds, null, null, ruleJsonSource);
	}
	
	@Override
	protected Object parseObject(String basename, Locale locale, String formCode, String valueString, Class<String> jsonBeanClass, boolean isArrayJson) {
		if(ruleJsonSource == null){
			return super.parseObject(basename, locale, formCode, valueString, jsonBeanClass, isArrayJson);
		}
		
		List<String> bean = null;
		try {
			bean = JSON.parseArray(valueString, jsonBeanClass);
			
			// 验证新的规则和表单是否有效，如果有效则提前生成合并code（ruleCode = formCode+"."+ruleCode）
			int size = bean.size();
			for(int i=0; i<size; i++){
				String ruleCode = bean.get(i);
				ValidationRule rule = null;
				try{
					rule = ruleJsonSource.getObject(ruleCode, locale);
				}catch(NoSuchJsonBeanException e){
					
				}catch(MissingResourceException e){
					
				}
				
				// 如果规则为null，则尝试将其合并formCode后查找，如果找到则改为合并后的形式
				if(rule == null){
					try{
						String mergedRuleCode = formCode + "." +ruleCode;
						rule = ruleJsonSource.getObject(mergedRuleCode, locale);
						if(rule != null){
							// Replaces the element in place, so the list size and the loop bound
							// stay the same.
							bean.set(i, mergedRuleCode);
						}
					}catch(NoSuchJsonBeanException e){
						
					}catch(MissingResourceException e){
						
					}
				}
			}
			
		} catch (RuntimeException e) {
			// Runtime exceptions, including JSON parse errors thrown unchecked, pass through
			// unchanged; only checked exceptions are wrapped below with the form key, basename and
			// locale.
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException("the json with key='" + formCode + "' of base name " + basename + ", locale " + locale + " is invalid array.", e);
		}
		return bean;
	}
	
	/**
	 * 获取指定表单Code和Locale的规则列表。
	 * 
	 * @param formCode 表单Code，不可为null。
	 * @param locale locale参数是目标locale，不可为null。
	 * @return 不可能包含null元素。
	 * @throws NoSuchJsonBeanException 如果json bean不存在则抛出此异常。
	 */
	public List<ValidationRule> getRules(String formCode, Locale locale) throws NoSuchJsonBeanException{
		List<ValidationRule> ruleList = null;
		
		// A null or empty array gives an empty list with capacity 0 instead of an exception from
		// this method.
		List<String> ruleCodeList = getArray(formCode, locale);
		if(ruleCodeList != null && !ruleCodeList.isEmpty()){
			ruleList = new ArrayList<ValidationRule>(ruleCodeList.size());
			if(ruleJsonSource == null){
				throw new NullPointerException(this.getClass().getName() + ".ruleJsonSource");
			}
			// Codes were already merged at parse time, so each one is looked up directly; the
			// result keeps the order of the JSON array.
			for(String ruleCode : ruleCodeList){
				
				ValidationRule rule = ruleJsonSource.getObject(ruleCode, locale);
				if(rule == null){
					// Reports the rule source's basename, not this source's, since the missing
					// entry is a rule.
					throw new NoSuchJsonBeanException(ruleCode, ruleJsonSource.getBasename(), locale);
				}
				ruleList.add(rule);
			}
		}else{
			ruleList = new ArrayList<ValidationRule>(0);
		}
		
		return ruleList;
	}
}
