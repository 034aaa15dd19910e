/*
 * Abstracts reading a parsed response: root elements are passed as Object so implementations
 * choose their own tree type, and object and list reads may throw ApiException.
 */
package com.bralavan.common.sdk.weixin.pay.internal.mapping;

import com.bralavan.common.sdk.support.exception.ApiException;

import java.util.List;

/**
 * 反序列化
 */
public interface Reader {

    boolean hasReturnField(Object rootElement);

    Object getPrimitiveObject(Object rootElement);

    Object getObject(Object rootElement, Class<?> clazz) throws ApiException;

    List<?> getListObjects(Object rootElement, Object listField, Class<?> clazz) throws ApiException;
}
