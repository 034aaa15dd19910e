/*
 * Field-only annotation with an optional value string, kept at runtime so reflection can read it
 * while mapping responses.
 */
package com.bralavan.common.sdk.weixin.pay.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * API响应字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiField {

    String value() default "";
}
