/*
 * Turns a JSON response string into a typed response object. toResponse parses the text, and
 * fromJson wraps the resulting map in an anonymous Reader that Converters.convert queries to fill
 * the target class. Nested objects and object elements of lists recurse through fromJson, so each
 * JSON object level gets its own Reader over its own map.
 */
package com.bralavan.common.sdk.weixin.oauth2.internal.parser.json;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.util.json.ExceptionErrorListener;
import com.bralavan.common.sdk.support.util.json.JSONReader;
import com.bralavan.common.sdk.support.util.json.JSONValidatingReader;
import com.bralavan.common.sdk.weixin.oauth2.WxResponse;
import com.bralavan.common.sdk.weixin.oauth2.internal.mapping.Converter;
import com.bralavan.common.sdk.weixin.oauth2.internal.mapping.Converters;
import com.bralavan.common.sdk.weixin.oauth2.internal.mapping.Reader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * API调用请求响应转换器的JSON格式实现
 *
 */
public class JsonConverter implements Converter {

	/**
	 * 将Response文本转成API请求响应对象
	 * 
	 * @param rsp
	 *            响应文本
	 * @param clazz
	 *            响应字节码
	 * @return 请求响应对象
	 * @throws ApiException
	 */
	@Override
	public <T extends WxResponse> T toResponse(String rsp, Class<T> clazz) throws ApiException {
		JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
		Object rootObj = reader.read(rsp);
		// A top-level array or scalar is not mapped; the method returns null instead of throwing.
		if (rootObj instanceof Map<?, ?>) {
			return fromJson((Map<?, ?>) rootObj, clazz);
		}
		return null;
	}

	@SuppressWarnings({ "unchecked" })
	public <T> T fromJson(final Map<?, ?> json, Class<T> clazz) throws ApiException {
		return Converters.convert(clazz, new Reader() {

			@Override
			public boolean hasReturnField(Object name) {
				// Uses containsKey rather than get, so a key present with a JSON null still counts
				// as returned.
				return json.containsKey(name);
			}

			@Override
			public Object getPrimitiveObject(Object name) {
				return json.get(name);
			}

			@Override
			public Object getObject(Object name, Class<?> type) throws ApiException {
				Object tmp = json.get(name);
				// Arrays, scalars and absent keys all yield null here; only a JSON object can
				// become a typed value.
				if (tmp instanceof Map<?, ?>) {
					// 优化，如果类型正好为Map那也不需转了
					if (type.isInstance(tmp)) {
						return tmp;
					}
					Map<?, ?> map = (Map<?, ?>) tmp;
					return fromJson(map, type);
				}
				return null;
			}

			@Override
			public List<?> getListObjects(Object itemOwnerName, Object itemName, Class<?> genericType) throws ApiException {
				List<Object> list = null;
				Object subJson = null;
				// A null or empty owner means the array sits directly under itemName; otherwise
				// the owner is read first, e.g. owner "a" and item "b" read json["a"]["b"].
				if (itemOwnerName == null || itemOwnerName.toString().length() == 0) {
					subJson = json.get(itemName);
				} else {
					subJson = json.get(itemOwnerName);
					// If the owner value is not an object, subJson keeps that value, the List test
					// below fails, and null is returned.
					if (subJson instanceof Map<?, ?>) {
						subJson = ((Map<?, ?>) subJson).get(itemName);
					}
				}
				// list stays null when the value is missing or not an array, so callers get null,
				// not an empty list.
				if (subJson instanceof List<?>) {
					List<?> listJson = (List<?>) subJson;
					list = new ArrayList<Object>(listJson.size());
					for (Object tmp : listJson) {
						if (tmp instanceof Map<?, ?>) {
							Map<?, ?> elementMap = (Map<?, ?>) tmp;
							Object element;
							// 优化，如果类型正好为Map那也不需转了
							if (genericType.isInstance(tmp)) {
								element = tmp;
							} else {
								element = fromJson(elementMap, genericType);
							}
							// Object elements that map to null are dropped, so the result can be
							// shorter than the JSON array.
							if (element != null) {
								list.add(element);
							}
						} else if (tmp instanceof List<?>) {
							// FIXME json List<List>([[],[]])结构未做处理
							throw new ApiException("json List<List>([[],[]]) structure not supported yet.");
						} else { // 基本类型
							// Strings, numbers, booleans and nulls are added as they are, without
							// checking them against genericType.
							list.add(tmp);
						}
					}
				}
				return list;
			}
		});
	}
}
