/*
 * Holds fixed values for the Weixin official-account SDK as static final constants: API and file
 * hosts, QR image URLs, default timeouts, formats, error codes kept as strings, and limits for
 * content, users and QR codes. The class is abstract and declares no methods, so it only serves as
 * a namespace.
 */
package com.bralavan.common.sdk.weixin.official_account.constant;

/**
 * 常量
 */
public abstract class WeixinConstants {

    //----------------基础地址--------------------
    public static final String API_BASE_PATH = "https://api.weixin.qq.com";
    /**
     * Unlike API_BASE_PATH, this base already ends in /cgi-bin/, so callers append only the
     * endpoint name.
     */
    public static final String FILE_BASE_API_PATH = "https://file.api.weixin.qq.com/cgi-bin/";

    /**
     * The ticket is appended right after ticket=, so a ticket with reserved URL characters must be
     * encoded first.
     */
    public static final String QRCODE_IMG_BASE_URL_HTTPS = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=";
    public static final String QRCODE_IMG_BASE_URL_HTTP = "http://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=";

    //----------------默认配置--------------------
    //连接超时（毫秒）
    public static final int DEFAULT_CONNECT_TIMEOUT = 3000;
    //读取超时（毫秒）
    public static final int DEFAULT_READ_TIMEOUT = 15000;
    //日期格式
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    //时间时区
    public static final String DATE_TIMEZONE = "GMT+8";
    //UTF-8字符集
    public static final String CHARSET_UTF8 = "utf-8";
    //GBK字符集
    public static final String CHARSET_GBK = "gbk";
    //JSON响应格式
    public static final String FORMAT_JSON = "json";
    //XML响应格式
    public static final String FORMAT_XML = "xml";
    //SIGN method md5
    public static final String SIGN_METHOD_MD5 = "md5";
    //SIGN method hmac
    public static final String SIGN_METHOD_HMAC = "hmac";
    //WEIXIN SDK 版本
    public static final String SDK_VERSION = "bralavan-weixin-sdk-java-20160125";

    //interest request params
    //通用
    public static final String ERROR_CODE = "errcode";
    /**
     * Codes are stored as strings, so they match errcode only by string comparison; a numeric 0
     * has to become "0" first.
     */
    public static final String SUCCESS_ERROR_CODE_VALUE = "0";
    public static final String SYSTEM_ERROR_CODE_VALUE = "-1";

    //具体
    public static final String ERRCODE_INVALID_CREDENTIAL = "40001";//无效凭证
    public static final String ERRCODE_EXPIRED_ACCESS_TOKEN = "42001";//过期会话
    public static final String ERRCODE_ILLEGAL_ACCESS_TOKEN = "40014";//非法会话

    //限制：素材文件
    public static final int MAX_ARTICLES_SIZE = 8;
    /**
     * 1 * 1024 * 1024 = 1,048,576 bytes, a byte cap kept apart from the character-length cap
     * below.
     */
    public static final int MAX_ARTICLE_CONTENT_IN_BYTE = 1 * 1024 * 1024;
    public static final int MAX_ARTICLE_CONTENT_LENGTH = 20000;

    //限制：用户相关
    public static final int MAX_GET_USER_OPENID_LIST_SIZE = 10000;

    //限制：二维码相关
    public static final int MAX_TEMPORARY_QRCODE_EXPIRE_SECONDS = 2592000;
    /**
     * Numeric scene ids for permanent codes are bounded by 1 and 100000; string scene ids use the
     * 64-length limit instead.
     */
    public static final int MIN_PERMANENT_QRCODE_SCENE_ID = 1;
    public static final int MAX_PERMANENT_QRCODE_SCENE_ID = 100000;
    public static final int MAX_PERMANENT_QRCODE_SCENE_STR_LENGTH = 64;

}
