/*
 * Holds a unified order reply: the trade type, the prepay session id, and the code URL used for
 * the NATIVE type. Besides the inherited return and result fields, each value maps from its
 * snake_case element through @ApiField.
 */
package com.bralavan.common.sdk.weixin.pay.response;

import com.bralavan.common.sdk.weixin.pay.WeixinPayResponse;
import com.bralavan.common.sdk.weixin.pay.internal.mapping.ApiField;

/**
 * 统一下单
 */
public class UnifiedOrderResponse extends WeixinPayResponse {

    //交易类型
    @ApiField("trade_type")
    private String tradeType;
    //预支付交易会话标识
    @ApiField("prepay_id")
    private String prepayId;
    //二维码链接，trade_type为NATIVE时返回
    @ApiField("code_url")
    private String codeUrl;

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    /**
     * Null whenever the reply has no code_url element.
     */
    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
