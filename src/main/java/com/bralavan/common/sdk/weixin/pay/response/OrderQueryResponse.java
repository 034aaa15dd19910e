/*
 * Holds an order query reply: the trade state and its description, the payer and subscription
 * flag, the trade and bank type, the amounts and currency, both order numbers, the attach data,
 * and the finish time. It inherits the return and result fields from WeixinPayResponse, which the
 * parser fills as well. Annotated fields map from snake_case XML names, while openid and attach
 * are looked up under their own names.
 */
package com.bralavan.common.sdk.weixin.pay.response;

import com.bralavan.common.sdk.weixin.pay.WeixinPayResponse;
import com.bralavan.common.sdk.weixin.pay.internal.mapping.ApiField;

/**
 * 查询订单
 */
public class OrderQueryResponse extends WeixinPayResponse {

    //交易状态：SUCCESS、REFUND、NOTPAY、CLOSED、REVOKED、USERPAYING、PAYERROR
    @ApiField("trade_state")
    private String tradeState;
    //交易状态描述
    @ApiField("trade_state_desc")
    private String tradeStateDesc;
    //用户标识
    private String openid;
    //是否关注公众账号：Y/N
    @ApiField("is_subscribe")
    private String isSubscribe;
    //交易类型
    @ApiField("trade_type")
    private String tradeType;
    //付款银行
    @ApiField("bank_type")
    private String bankType;
    //订单总金额，单位为分
    @ApiField("total_fee")
    private Integer totalFee;
    //货币种类
    @ApiField("fee_type")
    private String feeType;
    //现金支付金额，单位为分
    @ApiField("cash_fee")
    private Integer cashFee;
    //微信支付订单号
    @ApiField("transaction_id")
    private String transactionId;
    //商户订单号
    @ApiField("out_trade_no")
    private String outTradeNo;
    //附加数据
    private String attach;
    //支付完成时间，格式为yyyyMMddHHmmss
    @ApiField("time_end")
    private String timeEnd;

    /**
     * Check isRequestSuccess and resultCode before relying on this, since a reply without a
     * trade_state element leaves it null.
     */
    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public String getTradeStateDesc() {
        return tradeStateDesc;
    }

    public void setTradeStateDesc(String tradeStateDesc) {
        this.tradeStateDesc = tradeStateDesc;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Raw Y or N text rather than a boolean, because the parser converts only Integer and Long
     * fields.
     */
    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    /**
     * An amount in fen, parsed from text into a boxed Integer; for example, 1250 means 12.50 yuan,
     * and the value is null when absent.
     */
    public Integer getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(Integer totalFee) {
        this.totalFee = totalFee;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public Integer getCashFee() {
        return cashFee;
    }

    public void setCashFee(Integer cashFee) {
        this.cashFee = cashFee;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * Kept as raw text, because ObjectXmlParser converts only Integer and Long fields; turning the
     * yyyyMMddHHmmss digits into a date is left to the caller.
     */
    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
