package com.bralavan.common.utils;

/**
 * @Description group by field
 *
 */
public interface FieldGetter<K, T> {

    /**
     * get field
     *
     * @param bean
     * @return field
     */
    public K get(T bean);

}
