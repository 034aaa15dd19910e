/*
 * Unchecked exception built from either a message or a cause; when built from a cause, getMessage
 * returns the cause's toString().
 */
package com.bralavan.common.validation;

/**
 * 验证异常：验证规则或被验证对象无效时抛出（非受检异常，可在Spring Validator中抛出）
 */
public class ValidationException extends RuntimeException {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(Exception cause) {
        super(cause);
    }
}
