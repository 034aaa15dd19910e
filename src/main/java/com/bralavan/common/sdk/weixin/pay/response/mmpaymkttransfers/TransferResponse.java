/*
 * Holds the reply to a merchant payment to a user: the appid, the merchant number, both order
 * numbers and the payment time. mchid and mchAppid are read from the mchid and mch_appid elements,
 * which differ from the inherited mch_id and appid keys, so the base fields stay null unless the
 * reply also carries those elements.
 */
package com.bralavan.common.sdk.weixin.pay.response.mmpaymkttransfers;

import com.bralavan.common.sdk.weixin.pay.WeixinPayResponse;
import com.bralavan.common.sdk.weixin.pay.internal.mapping.ApiField;

/**
 * 企业付款
 */
public class TransferResponse extends WeixinPayResponse {

    //商户appid
    @ApiField("mch_appid")
    private String mchAppid;
    //商户号
    private String mchid;
    //商户订单号
    @ApiField("partner_trade_no")
    private String partnerTradeNo;
    //微信订单号
    @ApiField("payment_no")
    private String paymentNo;
    //微信支付成功时间
    @ApiField("payment_time")
    private String paymentTime;

    public String getMchAppid() {
        return mchAppid;
    }

    public void setMchAppid(String mchAppid) {
        this.mchAppid = mchAppid;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getPartnerTradeNo() {
        return partnerTradeNo;
    }

    public void setPartnerTradeNo(String partnerTradeNo) {
        this.partnerTradeNo = partnerTradeNo;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    /**
     * Raw text, because ObjectXmlParser leaves String fields unconverted; any time parsing is up
     * to the caller.
     */
    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }
}
