/*
 * Three trade types whose val, equal to each name, fills trade_type in UnifiedOrderRequest.
 */
package com.bralavan.common.sdk.weixin.pay.enums;

/**
 * 交易类型
 */
public enum TradeType {

    JSAPI("JSAPI"),

    NATIVE("NATIVE"),

    APP("APP");

    public final String val;

    TradeType(String val) {
        this.val = val;
    }
}
