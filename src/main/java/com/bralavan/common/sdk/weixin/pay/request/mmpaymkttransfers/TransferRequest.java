/*
 * Builds the parameters for a business payment call. Setters put each field into one map under its
 * wire name, and getParamMap exposes that map to the WeixinPayRequest base. The overrides rename
 * both identity fields, the app id to mch_appid and the merchant id to mchid. They also ask for a
 * key store and mark the response as unsigned.
 */
package com.bralavan.common.sdk.weixin.pay.request.mmpaymkttransfers;

import com.bralavan.common.sdk.weixin.pay.WeixinPayRequest;
import com.bralavan.common.sdk.weixin.pay.enums.TransferCheckType;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.pay.response.mmpaymkttransfers.TransferResponse;

/**
 * 企业付款
 *
 * @see TransferResponse
 */
public class TransferRequest extends WeixinPayRequest<TransferResponse> {

    /**
     * Holds the eight possible setter keys within an initial capacity of 16.
     */
    private StringHashMap paramMap = new StringHashMap(16);

    @Override
    public String getApiSubPath() {
        return "/mmpaymkttransfers/promotion/transfers";
    }

    @Override
    public StringHashMap getParamMap() {
        return paramMap;
    }

    @Override
    public boolean isNeedKeyStore() {
        return true;
    }

    @Override
    public boolean isResponseSign() {
        return false;
    }

    @Override
    public String getAppidName() {
        return "mch_appid";
    }

    @Override
    public String getMchIdName() {
        // Of the three requests, only this one overrides the merchant id name.
        return "mchid";
    }

    public void setDeviceInfo(String deviceInfo) {
        paramMap.put("device_info", deviceInfo);
    }

    public void setPartnerTradeNo(String partnerTradeNo) {
        paramMap.put("partner_trade_no", partnerTradeNo);
    }

    public void setOpenid(String openid) {
        paramMap.put("openid", openid);
    }

    public void setCheckName(TransferCheckType transferCheckType) {
        // Stores the enum's val field rather than the enum itself; a null argument throws
        // NullPointerException before anything is put.
        paramMap.put("check_name", transferCheckType.val);
    }

    public void setReUserName(String reUserName) {
        paramMap.put("re_user_name", reUserName);
    }

    public void setAmount(Integer amount) {
        // The value goes under the key amount, whereas the red-packet request uses total_amount.
        paramMap.put("amount", amount);
    }

    public void setDesc(String desc) {
        paramMap.put("desc", desc);
    }

    public void setSpbillCreateIp(String spbillCreateIp) {
        paramMap.put("spbill_create_ip", spbillCreateIp);
    }
}
