/*
 * Field annotation kept at runtime. It names the raw response key a field maps to and, if needed,
 * the parent key that holds it; both default to empty.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ApiField {
    String value() default "";//字段对应API返回的原始字段名  如label对应为label ; itemList对应为item_list
    String owner() default "";//字段所属的父字段
}
