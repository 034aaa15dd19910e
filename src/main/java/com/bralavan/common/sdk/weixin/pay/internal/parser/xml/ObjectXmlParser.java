/*
 * Turns a pay API XML reply into a response object. XStream first reads the body into a
 * StringHashMap of element name to text, and then reflection copies each matching value into a new
 * instance of the response class. Fields are gathered from that class and from each superclass
 * below Object, so base fields such as returnCode are filled along with the subclass's own.
 */
package com.bralavan.common.sdk.weixin.pay.internal.parser.xml;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.weixin.pay.WeixinPayParser;
import com.bralavan.common.sdk.weixin.pay.WeixinPayResponse;
import com.bralavan.common.sdk.weixin.pay.internal.mapping.ApiField;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.pay.internal.util.XStreamFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 把响应的xml按元素名（字段名不同时为@ApiField的值）填入响应类的字段，包括父类的字段
 */
public class ObjectXmlParser<T extends WeixinPayResponse> implements WeixinPayParser<T> {

    private final Class<T> clazz;

    public ObjectXmlParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parse(String body) throws ApiException {
        try {
            StringHashMap map = (StringHashMap) XStreamFactory.getXStream(false, false).fromXML(body);
            // The response class needs an accessible no-argument constructor; otherwise
            // newInstance fails, and the failure surfaces as an ApiException.
            T rsp = clazz.newInstance();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                        continue;
                    }
                    ApiField apiField = field.getAnnotation(ApiField.class);
                    // An empty annotation value falls back to the field name, so openid reads the
                    // openid element while errCode reads err_code.
                    String name = (apiField != null && apiField.value().length() > 0) ? apiField.value() : field.getName();
                    String value = map.get(name);
                    if (value != null) {
                        field.setAccessible(true);
                        // Values are trimmed first, so " 100 " in an Integer field becomes 100.
                        // Text that is not a number throws NumberFormatException, which the catch
                        // below wraps in an ApiException.
                        field.set(rsp, toFieldType(value.trim(), field.getType()));
                    }
                }
            }
            return rsp;
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    private static Object toFieldType(String value, Class<?> type) {
        if (Integer.class.equals(type) || int.class.equals(type)) {
            return Integer.valueOf(value);
        } else if (Long.class.equals(type) || long.class.equals(type)) {
            return Long.valueOf(value);
        }
        return value;
    }

    @Override
    public Class<T> getResponseClass() {
        return clazz;
    }
}
