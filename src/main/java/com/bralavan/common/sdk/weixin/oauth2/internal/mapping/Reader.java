/*
 * Abstracts key-based reads over one parsed response, handing back raw values or values mapped
 * onto a requested class; the list read can look inside an owner key first.
 */
package com.bralavan.common.sdk.weixin.oauth2.internal.mapping;

import com.bralavan.common.sdk.support.exception.ApiException;

import java.util.List;

/**
 * 格式数据读取
 *
 */
public interface Reader {

	/**
	 * Lets callers tell an absent key from a key present with a null value.
	 */
	public boolean hasReturnField(Object name);

	/**
	 * 获取格式数据基本类型数据
	 */
	public Object getPrimitiveObject(Object name);

	/**
	 * 获取格式数据对象类型数据
	 */
	public Object getObject(Object name, Class<?> type) throws ApiException;

	/**
	 * 获取格式数据列表数据
	 */
	public List<?> getListObjects(Object itemOwnerName, Object itemName, Class<?> genericType) throws ApiException;
}
