/*
 * A HashMap from parameter name to text, used for pay requests and replies; its Object overload of
 * put normalizes a value before storing it.
 */
package com.bralavan.common.sdk.weixin.pay.internal.util;

import com.bralavan.common.sdk.weixin.pay.constant.WeixinPayConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 请求、响应的参数Map，值均为字符串
 */
public class StringHashMap extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public StringHashMap() {
        super();
    }

    public StringHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * 数字转为十进制文本，Date按yyyyMMddHHmmss（GMT+8）格式化；null不放入（已有的值被移除），因此不会被发送和签名
     */
    public String put(String key, Object value) {
        if (value == null) {
            return remove(key);
        }
        if (value instanceof Date) {
            SimpleDateFormat format = new SimpleDateFormat(WeixinPayConstants.DATE_TIME_FORMAT);
            format.setTimeZone(TimeZone.getTimeZone(WeixinPayConstants.DATE_TIMEZONE));
            // This call resolves to HashMap's put(String, String) because the formatted argument
            // is a String. A new formatter on each call keeps SimpleDateFormat from being shared
            // across threads.
            return put(key, format.format((Date) value));
        }
        return put(key, value.toString());
    }
}
