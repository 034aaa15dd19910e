package com.bralavan.common.sdk.weixin.official_account.internal.mapping;

import com.bralavan.common.sdk.support.exception.ApiException;

import java.util.List;

/**
 * 用于把任意json映射为java对象
 */
public interface Reader {

    /**
     * 检测返回用的根目录是否存在该对象
     *
     * @param name 元素名称
     * @return 是否存在
     */
    public boolean hasReturnField(Object name);

    /**
     * 获取返回结果用的根目录下的元素
     *
     * @param name 元素名称
     * @return 元素对象
     */
    public Object getPrimitiveObject(Object name);

    /**
     * 获取返回结果用的根目录下的第二层元素
     *
     * @param name 第一层元素名称
     * @param type 第二层元素类型
     * @return 第二层元素名称对应的对象
     */
    public Object getObject(Object name, Class<?> type) throws ApiException;

    /**
     * 获取返回用对象中的集合类
     *
     * @param itemOwnerName 容纳集合的字段
     * @param itemName       单一集合的字段
     * @param genericType        集合的泛型类型
     * @return 对象列表
     */
    public List<?> getListObjects(Object itemOwnerName, Object itemName, Class<?> genericType) throws ApiException;
}
