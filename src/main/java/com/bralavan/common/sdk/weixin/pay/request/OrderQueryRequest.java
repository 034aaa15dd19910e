/*
 * Order query request: the setters put transaction_id or out_trade_no into paramMap, which
 * getParamMap returns together with the /pay/orderquery sub path.
 */
package com.bralavan.common.sdk.weixin.pay.request;

import com.bralavan.common.sdk.weixin.pay.WeixinPayRequest;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.pay.response.OrderQueryResponse;

/**
 * 查询订单
 */
public class OrderQueryRequest extends WeixinPayRequest<OrderQueryResponse> {

    /**
     * Sized for the two keys the setters write.
     */
    private StringHashMap paramMap = new StringHashMap(2);

    @Override
    public String getApiSubPath() {
        return "/pay/orderquery";
    }

    @Override
    public StringHashMap getParamMap() {
        return paramMap;
    }

    public void setTransactionId(String transactionId) {
        this.paramMap.put("transaction_id", transactionId);
    }

    public void setOutTradeNo(String outTradeNo) {
        this.paramMap.put("out_trade_no", outTradeNo);
    }
}
