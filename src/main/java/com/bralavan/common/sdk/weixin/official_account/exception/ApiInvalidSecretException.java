/*
 * ApiException subtype for responses that report an invalid credential, so callers can catch it
 * separately. Each of the six constructors passes its arguments unchanged to the matching
 * ApiException constructor.
 */
package com.bralavan.common.sdk.weixin.official_account.exception;

import com.bralavan.common.sdk.support.exception.ApiException;

/**
 * 调用API时接口返回 无效凭证
 */
public class ApiInvalidSecretException extends ApiException {

    public ApiInvalidSecretException() {
        super();
    }

    public ApiInvalidSecretException(String errorCode, String errorMsg, Throwable cause) {
        super(errorCode, errorMsg, cause);
    }

    public ApiInvalidSecretException(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    public ApiInvalidSecretException(String errorMsg, Throwable cause) {
        super(errorMsg, cause);
    }

    public ApiInvalidSecretException(String errorMsg) {
        super(errorMsg);
    }

    public ApiInvalidSecretException(Throwable cause) {
        super(cause);
    }

}
