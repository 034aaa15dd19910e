/*
 * Fills a new instance of a class from a Reader by reflection, visiting each non-static, non-final
 * field declared on the class and its superclasses. For each field, convert either runs a
 * recursive convert on the same Reader (for the name given by the class's @ApiRootField) or calls
 * readField. readField derives the key, sends List fields to the Reader's list lookup and passes
 * simple types through toPrimitive. Fields that get no value keep their initialized value.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.mapping;

import com.bralavan.common.sdk.support.exception.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 转换工具：按字段（包括父类字段）把Reader中的内容填入对象
 */
public class Converters {

	private Converters() {
	}

	/**
	 * json的key为字段的@ApiField值或字段名；List字段的元素在@ApiField(owner=...)之内；
	 * 类上的@ApiRootField("x")表示字段x由同一个json转换而来
	 */
	public static <T> T convert(Class<T> clazz, Reader reader) throws ApiException {
		try {
			// newInstance needs an accessible no-argument constructor; a failure here is wrapped
			// into ApiException below.
			T rsp = clazz.newInstance();
			ApiRootField rootField = clazz.getAnnotation(ApiRootField.class);
			// Walks from the class up to, but not including, Object, so subclass fields are
			// handled before inherited ones.
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					// Static and final fields are skipped, so constants such as serialVersionUID
					// are never written.
					if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
						continue;
					}
					Object value;
					// The root field is built from the same Reader, not from a nested key, so its
					// type reads the same keys as the outer object.
					if (rootField != null && rootField.value().equals(field.getName())) {
						value = convert(field.getType(), reader);
					} else {
						value = readField(field, reader);
					}
					// A null result leaves the field at its initialized value instead of
					// overwriting it with null.
					if (value != null) {
						field.setAccessible(true);
						field.set(rsp, value);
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

	private static Object readField(Field field, Reader reader) throws ApiException {
		ApiField apiField = field.getAnnotation(ApiField.class);
		// An @ApiField with an empty value falls back to the field name, e.g. field media_id with
		// @ApiField("") reads key media_id.
		String key = (apiField != null && apiField.value().length() > 0) ? apiField.value() : field.getName();
		Class<?> type = field.getType();
		if (List.class.isAssignableFrom(type)) {
			Type genericType = field.getGenericType();
			Class<?> itemType = Object.class;
			if (genericType instanceof ParameterizedType) {
				Type argument = ((ParameterizedType) genericType).getActualTypeArguments()[0];
				// A List of a type variable or wildcard is not a Class, so its items fall back to
				// Object.
				if (argument instanceof Class) {
					itemType = (Class<?>) argument;
				}
			}
			// Lists return before the hasReturnField test, so a missing list key is left to the
			// Reader's list lookup.
			return reader.getListObjects(apiField != null ? apiField.owner() : null, key, itemType);
		}
		if (!reader.hasReturnField(key)) {
			return null;
		}
		// Covers boxed types, String and every Number subtype, not only Java primitives.
		if (isPrimitive(type)) {
			return toPrimitive(reader.getPrimitiveObject(key), type);
		}
		return reader.getObject(key, type);
	}

	private static boolean isPrimitive(Class<?> type) {
		return type.isPrimitive() || String.class.equals(type) || Boolean.class.equals(type)
				|| Character.class.equals(type) || Number.class.isAssignableFrom(type);
	}

	/**
	 * 数字和字符串互相转换为字段的类型
	 */
	private static Object toPrimitive(Object value, Class<?> type) {
		if (value == null || type.isInstance(value)) {
			return value;
		}
		String text = value.toString();
		if (String.class.equals(type)) {
			return text;
		}
		if (Boolean.class.equals(type) || boolean.class.equals(type)) {
			// Numbers give true when non-zero, e.g. 2 gives true and 0 false; text goes through
			// Boolean.valueOf, so anything other than "true" (ignoring case) gives false.
			return value instanceof Number ? ((Number) value).intValue() != 0 : Boolean.valueOf(text);
		}
		if (Character.class.equals(type) || char.class.equals(type)) {
			// Keeps only the first character; an empty string throws here, and convert wraps that
			// as ApiException.
			return text.charAt(0);
		}
		// Text is parsed as BigDecimal, so "12.5" into an Integer field becomes 12; unparsable
		// text throws NumberFormatException.
		Number number = value instanceof Number ? (Number) value : new java.math.BigDecimal(text);
		// Narrowing follows Java rules, e.g. a long 3000000000 put into an int field wraps to
		// -1294967296.
		if (Integer.class.equals(type) || int.class.equals(type)) {
			return number.intValue();
		} else if (Long.class.equals(type) || long.class.equals(type)) {
			return number.longValue();
		} else if (Double.class.equals(type) || double.class.equals(type)) {
			return number.doubleValue();
		} else if (Float.class.equals(type) || float.class.equals(type)) {
			return number.floatValue();
		} else if (Short.class.equals(type) || short.class.equals(type)) {
			return number.shortValue();
		} else if (Byte.class.equals(type) || byte.class.equals(type)) {
			return number.byteValue();
		}
		// Any other Number type receives a BigDecimal built from the text.
		return new java.math.BigDecimal(text);
	}
}
