/*
 * Unified order request: each setter stores one parameter in paramMap under its wire key, and
 * getParamMap and getApiSubPath return the map and the /pay/unifiedorder path. Strings are stored
 * as given, the fee as decimal text, the trade type as its enum val, and the two times as Date
 * objects.
 */
package com.bralavan.common.sdk.weixin.pay.request;

import com.bralavan.common.sdk.weixin.pay.WeixinPayRequest;
import com.bralavan.common.sdk.weixin.pay.enums.TradeType;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.pay.response.UnifiedOrderResponse;

import java.util.Date;

/**
 * 统一下单
 */
public class UnifiedOrderRequest extends WeixinPayRequest<UnifiedOrderResponse> {

    /**
     * Initial capacity of 16 matches the sixteen keys the setters can write.
     */
    private StringHashMap paramMap = new StringHashMap(16);

    @Override
    public String getApiSubPath() {
        return "/pay/unifiedorder";
    }

    @Override
    public StringHashMap getParamMap() {
        return paramMap;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.paramMap.put("device_info", deviceInfo);
    }

    public void setBody(String body) {
        this.paramMap.put("body", body);
    }

    public void setDetail(String detail) {
        this.paramMap.put("detail", detail);
    }

    public void setAttach(String attach) {
        this.paramMap.put("attach", attach);
    }

    public void setOutTradeNo(String outTradeNo) {
        this.paramMap.put("out_trade_no", outTradeNo);
    }

    public void setFeeType(String feeType) {
        this.paramMap.put("fee_type", feeType);
    }

    /**
     * Stored as plain decimal text, for example 1999 becomes "1999"; no unit conversion happens
     * here.
     */
    public void setTotalFee(int totalFee) {
        this.paramMap.put("total_fee", String.valueOf(totalFee));
    }

    public void setSpbillCreateIp(String spbillCreateIp) {
        this.paramMap.put("spbill_create_ip", spbillCreateIp);
    }

    /**
     * The Date object is passed to the map as is; this class does no formatting of it.
     */
    public void setTimeStart(Date timeStart) {
        this.paramMap.put("time_start", timeStart);
    }

    public void setTimeExpire(Date timeExpire) {
        this.paramMap.put("time_expire", timeExpire);
    }

    public void setGoodsTag(String goodsTag) {
        this.paramMap.put("goods_tag", goodsTag);
    }

    public void setNotifyUrl(String notifyUrl) {
        this.paramMap.put("notify_url", notifyUrl);
    }

    /**
     * tradeType must not be null, because its val field is read directly.
     */
    public void setTradeType(TradeType tradeType) {
        this.paramMap.put("trade_type", tradeType.val);
    }

    public void setProductId(String productId) {
        this.paramMap.put("product_id", productId);
    }

    public void setLimitPay(String limitPay) {
        this.paramMap.put("limit_pay", limitPay);
    }

    public void setOpenid(String openid) {
        this.paramMap.put("openid", openid);
    }
}
