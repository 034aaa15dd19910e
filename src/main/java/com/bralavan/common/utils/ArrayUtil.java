/*
 * Turns any array, primitive or not, into a new Object[] by reading each slot through reflection.
 */
package com.bralavan.common.utils;

import java.lang.reflect.Array;

/**
 * 数组工具
 */
public class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * 将任意数组（包括基本类型数组）包装为 Object[]，基本类型装箱，长度和顺序不变
     */
    public static Object[] arrayPackage(Object array) {
        // Array.getLength throws IllegalArgumentException when the argument is not an array.
        int length = Array.getLength(array);
        Object[] result = new Object[length];
        for (int i = 0; i < length; i++) {
            result[i] = Array.get(array, i);
        }
        return result;
    }
}
