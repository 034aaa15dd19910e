/*
 * Exposes the JSON resource bundle messages through Spring's MessageSource interface. Each lookup
 * goes through getObject for the given locale. A missing code falls back to the supplied default
 * message or raises NoSuchMessageException. The result is formatted with ValidationUtil.formatArg
 * only when arguments are present. The resolvable form tries its codes in order and uses the first
 * one found.
 */
package com.bralavan.common.validation.support.spring;

import com.bralavan.common.validation.ValidationUtil;
import com.bralavan.common.validation.support.MessageResourceBundleJsonSource;
import com.bralavan.common.validation.support.NoSuchJsonBeanException;

import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceResolvable;
import org.springframework.context.NoSuchMessageException;

public class SpringResourceBundleMessageSource extends MessageResourceBundleJsonSource implements MessageSource {
    
    /**
     * Every other constructor ends here, passing null for each option it omits; single-basename
     * forms first wrap the name in a one-element array.
     */
    public SpringResourceBundleMessageSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader) {
        super(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, bundleClassLoader);
    }
    
    public SpringResourceBundleMessageSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage) {
        this(basenames, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null);
    }

    public SpringResourceBundleMessageSource(String[] basenames, String defaultEncoding, Integer cacheSeconds, Boolean useCodeAsDefaultMessage) {
        this(basenames, defaultEncoding, cacheSeconds, null, useCodeAsDefaultMessage);
    }
    
    public SpringResourceBundleMessageSource(String[] basenames, String defaultEncoding, Integer cacheSeconds) {
        this(basenames, defaultEncoding, cacheSeconds, null);
    }

    public SpringResourceBundleMessageSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage, ClassLoader bundleClassLoader) {
        this(new String[]{basename}, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, bundleClassLoader);
    }

    public SpringResourceBundleMessageSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean fallbackToSystemLocale, Boolean useCodeAsDefaultMessage) {
        this(basename, defaultEncoding, cacheSeconds, fallbackToSystemLocale, useCodeAsDefaultMessage, null);
    }
    
    public SpringResourceBundleMessageSource(String basename, String defaultEncoding, Integer cacheSeconds, Boolean useCodeAsDefaultMessage) {
        this(basename, defaultEncoding, cacheSeconds, null, useCodeAsDefaultMessage);
    }

    public SpringResourceBundleMessageSource(String basename, String defaultEncoding, Integer cacheSeconds) {
        this(basename, defaultEncoding, cacheSeconds, null);
    }
    
    @Override
    public String getMessage(String code, Object[] args, String defaultMessage, Locale locale) {
        String msg;
        try {
            // Only NoSuchJsonBeanException counts as a missing message; any other exception from
            // getObject propagates.
            msg = this.getObject(code, locale);
        } catch(NoSuchJsonBeanException e) {
            if(defaultMessage == null) {
                throw new NoSuchMessageException(code, locale);
            } else {
                msg = defaultMessage;
            }
        }
        // With no args the message is returned raw, so placeholders in it stay unformatted.
        if(args != null && args.length != 0) {
            return ValidationUtil.formatArg(msg, args);
        } else {
            return msg;
        }
    }
    
    @Override
    public String getMessage(String code, Object[] args, Locale locale) throws NoSuchMessageException {
        // Passing a null default turns any missing code into NoSuchMessageException.
        return this.getMessage(code, args, null, locale);
    }

    public String getMessage(MessageSourceResolvable resolvable, Locale locale) throws NoSuchMessageException {
        String[] codes = resolvable.getCodes();
        // Null codes are treated as an empty list, which can resolve only through the default
        // message.
        if(codes == null) {
            codes = new String[0];
        }
        
        Object[] args = resolvable.getArguments();
        
        String defaultMessage = resolvable.getDefaultMessage();
        
        String msg = null;
        NoSuchJsonBeanException exception = null;
        // Codes are tried in order and the first non-null message wins. Example: with codes
        // ["typeMismatch.age", "typeMismatch"] and only the second defined, the second's message
        // is returned, and exception still holds the first code's failure.
        for(String code : codes) {
            try {
                msg = this.getObject(code, locale);
            } catch(NoSuchJsonBeanException e) {
                exception = e;
            }
            if(msg != null) {
                break;
            }
        }
        if(msg == null) {
            if(defaultMessage == null) {
                if(exception != null) {
                    // Only the last lookup failure is reported. If no code failed and nothing
                    // resolved, for example with no codes at all, it is reported the same way.
                    throw new NoSuchMessageException(codes[codes.length - 1], locale);
                } else {
                    throw new NoSuchMessageException(codes.length > 0 ? codes[codes.length - 1] : "", locale);
                }
            } else {
                msg = defaultMessage;
            }
        }
        // As in the single-code method, a default message is formatted with the args too.
        if(args != null && args.length != 0) {
            return ValidationUtil.formatArg(msg, args);
        } else {
            return msg;
        }
    }
}
