/*
 * Field annotation kept at runtime so reflection can read it; its value and owner strings both
 * default to empty and may be omitted.
 */
package com.bralavan.common.sdk.weixin.oauth2.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * API返回JSON字段属性设置
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ApiField {

	String value() default "";

	String owner() default "";
}
