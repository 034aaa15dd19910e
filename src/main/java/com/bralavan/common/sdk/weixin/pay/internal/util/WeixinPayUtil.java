/*
 * Supplies the two values every signed pay request needs: a random nonce, and the MD5 signature
 * over the other parameters.
 */
package com.bralavan.common.sdk.weixin.pay.internal.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付工具：随机字符串和签名
 */
public class WeixinPayUtil {

    private WeixinPayUtil() {
    }

    /**
     * 随机字符串，32个字符
     */
    public static String buildNonceStr() {
        // A random UUID string has 36 characters including four hyphens; removing them leaves 32
        // hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 签名：sign以外的非空参数按参数名排序，拼接为 k=v&amp;...，再拼接 &amp;key=商户密钥，
     * 取UTF-8字节的MD5，转为大写十六进制
     */
    public static String buildSign(String key, StringHashMap params) {
        StringBuilder buf = new StringBuilder();
        // The TreeMap copy orders keys by String.compareTo, so appid comes before body, which
        // comes before mch_id; the caller's map is not reordered.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            String value = entry.getValue();
            if ("sign".equals(entry.getKey()) || value == null || value.length() == 0) {
                continue;
            }
            buf.append(entry.getKey()).append('=').append(value).append('&');
        }
        buf.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buf.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking turns each byte into the range 0 to 255, so -93 prints as A3 rather than
                // FFFFFFA3.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
