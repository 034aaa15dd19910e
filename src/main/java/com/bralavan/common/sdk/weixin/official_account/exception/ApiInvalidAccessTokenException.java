/*
 * ApiException subtype for responses that report an invalid or expired access token, so callers
 * can catch that case apart from other API failures. Each of the six constructors passes its
 * arguments unchanged to the matching ApiException constructor.
 */
package com.bralavan.common.sdk.weixin.official_account.exception;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * 调用API时接口返回 无效会话或者过期会话
 */
public class ApiInvalidAccessTokenException extends ApiException {

    public ApiInvalidAccessTokenException() {
        super();
    }

    public ApiInvalidAccessTokenException(String errorCode, String errorMsg, Throwable cause) {
        super(errorCode, errorMsg, cause);
    }

    public ApiInvalidAccessTokenException(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    public ApiInvalidAccessTokenException(String errorMsg, Throwable cause) {
        super(errorMsg, cause);
    }

    public ApiInvalidAccessTokenException(String errorMsg) {
        super(errorMsg);
    }

    public ApiInvalidAccessTokenException(Throwable cause) {
        super(cause);
    }

}
