/*
 * Type annotation kept at runtime; unlike ApiField, its single value has no default, so every use
 * must name one.
 */
package com.bralavan.common.sdk.weixin.oauth2.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * API返回JSON嵌套根节点名称设置
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface ApiRootField {

	String value();
}
