/*
 * Type annotation kept at runtime, carrying one required name value with no default.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ApiRootField {
    String value();
}
