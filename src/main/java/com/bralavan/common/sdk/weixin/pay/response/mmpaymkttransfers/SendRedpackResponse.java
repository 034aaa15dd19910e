/*
 * Holds the reply to sending a red packet: the merchant bill number, the appid, the receiving
 * openid, the amount, and the list id on the payment side. wxappid has no annotation and is looked
 * up under its own name, separately from the inherited appid field, so the base appid stays null
 * unless the reply also has an appid element.
 */
package com.bralavan.common.sdk.weixin.pay.response.mmpaymkttransfers;

import com.bralavan.common.sdk.weixin.pay.WeixinPayResponse;
import com.bralavan.common.sdk.weixin.pay.internal.mapping.ApiField;

/**
 * 发放红包
 */
public class SendRedpackResponse extends WeixinPayResponse {

    //商户订单号
    @ApiField("mch_billno")
    private String mchBillno;
    //公众账号appid
    private String wxappid;
    //用户openid
    @ApiField("re_openid")
    private String reOpenid;
    //付款金额，单位为分
    @ApiField("total_amount")
    private Integer totalAmount;
    //红包订单的微信单号
    @ApiField("send_listid")
    private String sendListid;

    public String getMchBillno() {
        return mchBillno;
    }

    public void setMchBillno(String mchBillno) {
        this.mchBillno = mchBillno;
    }

    public String getWxappid() {
        return wxappid;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public String getReOpenid() {
        return reOpenid;
    }

    public void setReOpenid(String reOpenid) {
        this.reOpenid = reOpenid;
    }

    /**
     * In fen, so 100 is one yuan.
     */
    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSendListid() {
        return sendListid;
    }

    public void setSendListid(String sendListid) {
        this.sendListid = sendListid;
    }
}
