/*
 * Spring Validator that checks a form object against rules read from resource bundles. The Errors
 * object name selects a list of rule codes, each code resolves to a ValidationRule, and the rules
 * run against the object in list order. Failures become localized messages through the current
 * request's RequestContext and are recorded as field errors. Validation stops at the first failure
 * unless validate-all is set. Both rule sources must be set before validate runs, and validate
 * needs a servlet request bound to the current thread.
 */
package com.bralavan.common.validation.support.spring;

import com.bralavan.common.validation.ValidationConfig;
import com.bralavan.common.validation.ValidationError;
import com.bralavan.common.validation.ValidationRule;
import com.bralavan.common.validation.ValidationUtil;
import com.bralavan.common.validation.support.FormRuleListResourceBundleJsonSource;
import com.bralavan.common.validation.support.NoSuchJsonBeanException;
import com.bralavan.common.validation.support.ValidationRuleResourceBundleJsonSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.support.RequestContext;
import org.springframework.web.servlet.support.RequestContextUtils;

public class GlobalFormValidator implements Validator {
    private FormRuleListResourceBundleJsonSource formRuleSource;
    private ValidationRuleResourceBundleJsonSource ruleSource;
    /**
     * Defaults to Object, so every class is supported until a narrower class is configured.
     */
    private Class<?> supportedSupperClass = Object.class;
    /**
     * When false, this validator adds at most one error per validate call.
     */
    private boolean isValidateAllError = false;
    /**
     * Request attribute key, the fully qualified class name plus ".error", under which the Errors
     * are stored after a failure.
     */
    public static final String VALIDATOR_ERROR_ATTRIBUTE_NAME = GlobalFormValidator.class.getName() + ".error";

    public boolean supports(Class<?> clazz) {
        // 只验证supportedSupperClass及其子类
        return supportedSupperClass.isAssignableFrom(clazz);
    }
    
    public void validate(Object paramsOwner, Errors errors) {
    	//formCode对应FormRule的name
    	String formCode = errors.getObjectName();
    	ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = requestAttributes.getRequest();
        RequestContext requestContext = new RequestContext(request);
        // The locale comes from the configured LocaleResolver and is used for the rule list, each
        // rule and the messages.
        Locale locale = RequestContextUtils.getLocaleResolver(request).resolveLocale(request);
        
        List<String> ruleCodeList = null;
        try {
            ruleCodeList = formRuleSource.getArray(formCode, locale);
        } catch (NoSuchJsonBeanException e) {
            // 资源文件中没有该form的条目，视为没有验证规则
        }
        if(ruleCodeList == null || ruleCodeList.size() <= 0) {
            //根据formCode找不到formRule
            return;
        }
        for(String ruleCode : ruleCodeList) {
            ValidationRule rule = ruleSource.getObject(ruleCode, locale);
            // Unlike a missing form entry, which just skips validation, a missing rule aborts
            // validation with NoSuchJsonBeanException.
            if(rule == null) {
            	//根据ruleCode找不到rule
                throw new NoSuchJsonBeanException(ruleCode, ruleSource.getBasename(), locale);
            } else {
                // Null means the rule passed; otherwise the error carries the message code, its
                // args and an optional show-name code.
                ValidationError validationError = ValidationUtil.validate(rule, paramsOwner, ValidationConfig.getInstance());
                if(validationError == null) {
                	//验证成功
                    continue;
                } else {
                	//验证错
                    Object[] args = validationError.getArgs();
                    String showNameCode = validationError.getShowNameCode();
					// The resolved show name becomes the first argument and shifts the rule's args
					// right. Example: args ["6", "20"] with show name "Password" give ["Password",
					// "6", "20"].
					if(showNameCode != null && showNameCode.length() > 0) {
                        //创建验证消息
                        String showName = requestContext.getMessage(showNameCode);
                        if(showName != null) {
                            if(args != null && args.length > 0) {
                                List<Object> argsList = new ArrayList<Object>(args.length+1);
                                argsList.add(showName);
                                argsList.addAll(Arrays.asList(args));
                                args = argsList.toArray(new Object[argsList.size()]);
                            } else {
                                args = new Object[]{showName};
                            }
                        }
                    }
					
					// The formatted text becomes the default message, and rejectValue also
					// receives the code and args; the field is the rule's name.
					String messageString = requestContext.getMessage(validationError.getCode());
					//记录验证错误
					errors.rejectValue(rule.getName(), validationError.getCode(), args, ValidationUtil.formatArg(messageString, args));
					if(isValidateAllError) {
						//不终止错误验证
						continue;
					} else {
						break;
					}
                }
            }
        }
        // Counts every error in the Errors object, including any added before this validator ran.
        if(errors.hasErrors()) {
            //将验证错误保存到request属性中
            request.setAttribute(VALIDATOR_ERROR_ATTRIBUTE_NAME, errors);
        }
    }

    public void setFormRuleSource(FormRuleListResourceBundleJsonSource formRuleSource) {
        // Null is rejected when the validator is configured, and the exception message names the
        // property.
        if(formRuleSource == null) {
            throw new NullPointerException(this.getClass().getName() + ".formRuleSource");
        }
        this.formRuleSource = formRuleSource;
    }

    public void setRuleSource(ValidationRuleResourceBundleJsonSource ruleSource) {
        if(ruleSource == null) {
            throw new NullPointerException(this.getClass().getName() + ".ruleSource");
        }
        this.ruleSource = ruleSource;
    }

    public void setSupportedSupperClass(String supportedSupperClassName) {
        // A null or blank name leaves the current class unchanged; an unknown class name fails
        // with IllegalArgumentException wrapping ClassNotFoundException.
        if(supportedSupperClassName != null && supportedSupperClassName.trim().length() > 0) {
            try {
                Class<?> _supportedSupperClass = Class.forName(supportedSupperClassName);
                if(_supportedSupperClass == null) {
                    _supportedSupperClass = Object.class;
                }
                this.supportedSupperClass = _supportedSupperClass;
            } catch(ClassNotFoundException ex) {
                throw new IllegalArgumentException(ex);
            }
        }
    }

	public void setIsValidateAllError(boolean isValidateAllError) {
		this.isValidateAllError = isValidateAllError;
	}
}
