package com.bralavan.common.sdk.weixin.pay.constant;

/**
 * 微信支付常量定义
 */
public interface WeixinPayConstants {

    /**
     * 微信支付网关
     */
    String API_BASE_PATH = "https://api.mch.weixin.qq.com";

    /**
     * 返回状态码 - 名称
     */
    String RETURN_CODE_NAME = "return_code";

    /**
     * 返回状态码 - 成功
     */
    String SUCCESS_RETURN_CODE_VALUE = "SUCCESS";

    /**
     * 返回状态码 - 成功
     */
    String SUCCESS_RESULT_CODE_VALUE = "SUCCESS";

    /**
     * 标准时间
     */
    String DATE_TIME_FORMAT = "yyyyMMddHHmmss";

    /**
     * 时区
     */
    String DATE_TIMEZONE = "GMT+8";

    /**
     * 连接超时时间(毫秒)
     */
    int DEFAULT_CONNECT_TIMEOUT = 3000;

    /**
     * 请求超时时间(毫秒)
     */
    int DEFAULT_READ_TIMEOUT = 15000;
}
