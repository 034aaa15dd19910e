/*
 * Same shape as ApiField but meant for list fields: field-only, kept at runtime for reflection,
 * with an optional value string.
 */
package com.bralavan.common.sdk.weixin.pay.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * API响应字段列表
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiListField {

    String value() default "";
}
