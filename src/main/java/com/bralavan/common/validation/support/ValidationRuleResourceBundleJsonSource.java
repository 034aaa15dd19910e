/*
 * Loads validation rules stored as JSON in resource bundles. While parsing each rule, it swaps the
 * rule's regex key for the pattern held in a regex source, and checks the rule's error text
 * against a message source for the same locale. Parsed rules keep those resolved values, so this
 * source registers itself as a reload callback on both sources and reloads all its cached bundles
 * whenever either one reloads. When rules are prepared for JavaScript, it HTML-escapes the show
 * name and error only where they are literal text, not message codes.
 */
package com.bralavan.common.validation.support;

import com.alibaba.fastjson.JSON;
import com.bralavan.common.utils.HtmlUtil;
import com.bralavan.common.validation.ValidationRule;
import com.bralavan.common.validation._ValidationRuleAccessor;

import java.util.Locale;
import java.util.MissingResourceException;

public class ValidationRuleResourceBundleJsonSource extends ResourceBundleJsonSource<ValidationRule> implements ResourceBundleReloadCallback {
    /**
     * Rule regex values are looked up here as keys; when null, parsing does no regex substitution
     * and, with it, none of the error-message checks.
     */
    private RegexResourceBundleJsonSource regexJsonSource;
    /**
     * Resolves error keys to decide whether a rule's err is a message code; its
     * useCodeAsDefaultMessage flag decides whether a key echoed back counts as a miss.
     */
    private MessageResourceBundleJsonSource messageSource;
    
    public ValidationRuleResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader, RegexResourceBundleJsonSource regexJsonSource, MessageResourceBundleJsonSource messageSource) {
        super(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, ValidationRule.class, false, bundleClassLoader);
        this.regexJsonSource = regexJsonSource;
        // Registering here makes a reload of the regex bundles call back into
        // afterResourceBundleReloaded below.
        if(regexJsonSource != null) {
            regexJsonSource.addResourceBundleReloadCallback(this);
        }
        this.messageSource = messageSource;
        if(messageSource != null) {
            messageSource.addResourceBundleReloadCallback(this);
        }
        // Runs last, after both dependent sources are assigned, because parseObject reads them.
        this.reloadCachedResourceBundles();
    }
    
    /**
     * All overloads end in the first constructor, passing null for each option they omit, so
     * registration and the initial reload happen exactly once per instance.
     */
    public ValidationRuleResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, RegexResourceBundleJsonSource regexJsonSource, MessageResourceBundleJsonSource messageSource) {
        this(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null, regexJsonSource, messageSource);
    }
    public ValidationRuleResourceBundleJsonSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, RegexResourceBundleJsonSource regexJsonSource, MessageResourceBundleJsonSource messageSource) {
        this(basenames, defaultEncoding, cacheSeconds, null, null, regexJsonSource, messageSource);
    }

    public ValidationRuleResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader, RegexResourceBundleJsonSource regexJsonSource, MessageResourceBundleJsonSource messageSource) {
        this(new String[]{basename}, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, bundleClassLoader, regexJsonSource, messageSource);
    }
    
    public ValidationRuleResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, RegexResourceBundleJsonSource regexJsonSource, MessageResourceBundleJsonSource messageSource) {
        this(basename, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null, regexJsonSource, messageSource);
    }
    
    public ValidationRuleResourceBundleJsonSource(String basename, String defaultEncoding, Integer cacheSeconds, RegexResourceBundleJsonSource regexJsonSource, MessageResourceBundleJsonSource messageSource) {
        this(basename, defaultEncoding, cacheSeconds, null, null, regexJsonSource, messageSource);
    }
    
    @Override
    protected Object parseObject(String basename, Locale locale, String key, String valueString, Class<ValidationRule> jsonBeanClass, boolean isArrayJson) {
        final ValidationRule bean;
        try {
            // Malformed JSON makes fastjson throw a runtime exception, which the first catch below
            // rethrows unchanged.
            bean = JSON.parseObject(valueString, jsonBeanClass);
            if(bean != null) {
                String regexKey = bean.getRegex();
                // The err checks below run only on this branch, so a rule with no regex key, or a
                // source with no regex source, never gets its err flagged as a code here.
                if(regexJsonSource != null && regexKey != null) {
                    // Stays null unless the regex lookup threw; a lookup that returned null
                    // without throwing still lets the regex key be tried as an error code.
                    Exception findRegexValueException = null;
                    try {
                        String regexValue = regexJsonSource.getObject(regexKey, locale);
                        if(regexValue != null) {
                            //替代正则表达式
                            bean.setRegex(regexValue);
                        }
                    } catch(NoSuchJsonBeanException e) {
                        findRegexValueException = e;
                    } catch(MissingResourceException e) {
                        findRegexValueException = e;
                    }
                    if(messageSource != null) {
                        // With an empty err, the regex key itself is tried as a message code.
                        // Example: regex key "mobile" with a message "mobile" defined sets err to
                        // "mobile" and flags it as a code.
                        if(bean.getErr() == null || bean.getErr().length() == 0) {
                            if(findRegexValueException == null) {
                                try {
                                    String regexErrorValue = messageSource.getMessage(regexKey, (Object[])null, null, locale, false);
                                    // With useCodeAsDefaultMessage on, the source can return the
                                    // key itself, so a value equal to the key is treated as not
                                    // found.
                                    if(regexErrorValue != null && (!messageSource.useCodeAsDefaultMessage || !regexErrorValue.equals(regexKey))) {
                                        //找到regex对应regex_err
                                        bean.setErr(regexKey);
                                        _ValidationRuleAccessor.setIsErrInCode(bean, true);
                                    }
                                } catch(NoSuchJsonBeanException e) {
                                    //忽略错误
                                } catch(MissingResourceException e) {
                                    //忽略错误
                                }
                            }
                        } else {
                            // A non-empty err is never replaced; it is flagged as a code only when
                            // the message source resolves it for this locale, otherwise it stays
                            // literal text.
                            String errKey = bean.getErr();
                            try {
                                String errValue = messageSource.getMessage(errKey, (Object[])null, null, locale, false);
                                if(errValue != null && (!messageSource.useCodeAsDefaultMessage || !errValue.equals(errKey))) {
                                    //找到指定regex_err
                                    _ValidationRuleAccessor.setIsErrInCode(bean, true);
                                }
                            } catch(NoSuchJsonBeanException e) {
                                //忽略错误
                            } catch(MissingResourceException e) {
                                //忽略错误
                            }
                        }
                    }
                }
            }
            // The bean is returned as is, including null when fastjson yields no object.
            return bean;
        } catch(RuntimeException e) {
            throw e;
        } catch(Exception e) {
            // Checked exceptions are wrapped with the key, basename and locale, so the bad bundle
            // entry can be found.
            throw new IllegalArgumentException("the json with key='" + key + "' of base name " + basename + ", locale " + locale + " is invalid bean.", e);
        }
    }

    @Override
    protected ValidationRule htmlEscapeForCreateJavascriptBean(ValidationRule bean) {
	    // Superclass escaping runs first; its result is copied so the setters below change only
	    // the copy.
	    bean = super.htmlEscapeForCreateJavascriptBean(bean);
	    ValidationRule rule = new ValidationRule(bean);
	    boolean isShowNameInCode = _ValidationRuleAccessor.isShowNameInCode(rule);
	    boolean isErrInCode = _ValidationRuleAccessor.isErrInCode(rule);
	    // A show name or err flagged as a code is a message key, so it is left unescaped; only
	    // literal text is escaped.
	    if(!isShowNameInCode) {
	        rule.setShowName(HtmlUtil.htmlEscape(rule.getShowName()));
	    }
	    if(!isErrInCode) {
			rule.setErr(HtmlUtil.htmlEscape(rule.getErr()));
	    }
	    return rule;
	}
	
	@Override
    public void afterResourceBundleReloaded(ResourceBundleJsonSource<?> resourceBundleJsonSource, String basename, Locale targetLocale) {
        // Only the two sources this instance registered with trigger a reload, matched with
        // equals. The basename and locale are not checked, so any reload of either source
        // re-parses every cached rule bundle.
        if(resourceBundleJsonSource != null && (resourceBundleJsonSource.equals(regexJsonSource) || resourceBundleJsonSource.equals(messageSource))) {
            this.reloadCachedResourceBundles();
        }
    }
    
    @Override
    public void afterAllCachedResourceBundleReloaded(ResourceBundleJsonSource<?> resourceBundleJsonSource) {
        // Same filter as above, applied when either source reloads all its bundles.
        if(resourceBundleJsonSource != null && (resourceBundleJsonSource.equals(regexJsonSource) || resourceBundleJsonSource.equals(messageSource))) {
            this.reloadCachedResourceBundles();
        }
    }
}
