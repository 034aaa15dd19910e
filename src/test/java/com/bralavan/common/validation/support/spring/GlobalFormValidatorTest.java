/*
 * Runs GlobalFormValidator on UserForm inside a mock Spring web request whose locale is fixed to
 * simplified Chinese. The request's application context holds the message source bean. setUp
 * builds the rule sources from the validation bundles and binds the request to the current thread,
 * and tearDown unbinds it. The tests check error codes, localized messages, trimming of a field
 * value, and the request attribute that holds the errors.
 */
package com.bralavan.common.validation.support.spring;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.GenericWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.i18n.FixedLocaleResolver;

import com.bralavan.common.validation.UserForm;
import com.bralavan.common.validation.support.FormRuleListResourceBundleJsonSource;
import com.bralavan.common.validation.support.RegexResourceBundleJsonSource;
import com.bralavan.common.validation.support.ValidationRuleResourceBundleJsonSource;

public class GlobalFormValidatorTest {

    private GlobalFormValidator validator;
    private MockHttpServletRequest request;

    @Before
    public void setUp() {
        // This one instance serves as the rule source's message source and is also registered as
        // the context's message source bean.
        SpringResourceBundleMessageSource messageSource = new SpringResourceBundleMessageSource("validation/messages", "UTF-8", -1);
        RegexResourceBundleJsonSource regex = new RegexResourceBundleJsonSource("validation/regex", "UTF-8", -1);
        ValidationRuleResourceBundleJsonSource rules = new ValidationRuleResourceBundleJsonSource("validation/rules", "UTF-8", -1, regex, messageSource);
        validator = new GlobalFormValidator();
        validator.setRuleSource(rules);
        // The form rule source reuses the same rule source, so form lists resolve to the same
        // rules.
        validator.setFormRuleSource(new FormRuleListResourceBundleJsonSource("validation/forms", "UTF-8", -1, rules));

        MockServletContext servletContext = new MockServletContext();
        GenericWebApplicationContext context = new GenericWebApplicationContext(servletContext);
        // "messageSource" is the bean name a Spring context looks up for its message source;
        // refresh must run before the context is used.
        context.getBeanFactory().registerSingleton("messageSource", messageSource);
        context.refresh();
        request = new MockHttpServletRequest(servletContext);
        // These two attributes let Spring's request utilities find the context and the locale from
        // the current request.
        request.setAttribute(DispatcherServlet.WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
        request.setAttribute(DispatcherServlet.LOCALE_RESOLVER_ATTRIBUTE, new FixedLocaleResolver(Locale.SIMPLIFIED_CHINESE));
        // Binding to the thread lets the validator reach the current request; tearDown must reset
        // it, or the binding leaks into later tests.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    @After
    public void tearDown() {
        RequestContextHolder.resetRequestAttributes();
    }

    private BeanPropertyBindingResult validate(UserForm form, String formName) {
        // The object name is the form name, which selects the form's rule list: "userForm" has
        // rules and "otherForm" has none.
        BeanPropertyBindingResult errors = new BeanPropertyBindingResult(form, formName);
        assertTrue(validator.supports(UserForm.class));
        validator.validate(form, errors);
        return errors;
    }

    @Test
    public void rejectsBadFieldWithMessage() {
        UserForm form = new UserForm();
        form.setName("a");
        BeanPropertyBindingResult errors = validate(form, "userForm");
        FieldError error = errors.getFieldError("name");
        assertEquals("common.error.length-range", error.getCode());
        // Name "a" is one character, below the range of 2 to 10, and the message is formatted with
        // the field label and both bounds.
        assertEquals("用户名长度须在2到10之间", error.getDefaultMessage());
        // The binding result itself is stored on the request when a field is rejected.
        assertSame(errors, request.getAttribute(GlobalFormValidator.VALIDATOR_ERROR_ATTRIBUTE_NAME));

        form.setName("张三");
        form.setMobile("123");
        error = validate(form, "userForm").getFieldError("mobile");
        assertEquals("regex.mobile", error.getCode());
        // Both the label and the bad value are formatted into the message without escaping.
        assertEquals("Mobile: <123> is not a mobile number", error.getDefaultMessage());
    }

    @Test
    public void goodObjectAndFormWithoutRulesPass() {
        UserForm form = new UserForm();
        form.setName(" 张三 ");
        form.setMobile("13800138000");
        form.setAge(30);
        assertFalse(validate(form, "userForm").hasErrors());
        // A padded name passes and is written back trimmed into the form.
        assertEquals("张三", form.getName());
        assertFalse(validate(new UserForm(), "otherForm").hasErrors());
        // No attribute is set when validation finds no errors.
        assertNull(request.getAttribute(GlobalFormValidator.VALIDATOR_ERROR_ATTRIBUTE_NAME));
    }
}
