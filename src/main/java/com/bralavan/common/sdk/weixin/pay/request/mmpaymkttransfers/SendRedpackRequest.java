/*
 * Builds the parameters for a red-packet call. Setters fill one map using snake_case wire keys,
 * and getParamMap exposes that map to the WeixinPayRequest base. The overrides give the base the
 * sub-path, rename the app id field to wxappid, ask for a key store and mark the response as
 * signed. Each setter is an independent put, so they can be called in any order before the map is
 * read.
 */
package com.bralavan.common.sdk.weixin.pay.request.mmpaymkttransfers;

import com.bralavan.common.sdk.weixin.pay.WeixinPayRequest;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.pay.response.mmpaymkttransfers.SendRedpackResponse;

/**
 * 发放红包
 *
 * @see SendRedpackResponse
 */
public class SendRedpackRequest extends WeixinPayRequest<SendRedpackResponse> {

    /**
     * The initial capacity of 16 leaves room for the nine setter keys.
     */
    private StringHashMap paramMap = new StringHashMap(16);

    @Override
    public String getApiSubPath() {
        return "/mmpaymkttransfers/sendredpack";
    }

    @Override
    public StringHashMap getParamMap() {
        return paramMap;
    }

    @Override
    public String getAppidName() {
        return "wxappid";
    }

    @Override
    public boolean isNeedKeyStore() {
        return true;
    }

    @Override
    public boolean isResponseSign() {
        // Of the three requests in this package, only this one returns true here.
        return true;
    }

    public void setMchBillno(String mchBillno) {
        paramMap.put("mch_billno", mchBillno);
    }

    public void setSendName(String sendName) {
        paramMap.put("send_name", sendName);
    }

    public void setOpenid(String openid) {
        // The openid goes under re_openid, not openid as in the coupon and transfer requests.
        paramMap.put("re_openid", openid);
    }

    public void setAmount(Integer amount) {
        // The method name does not match its key: the amount is stored as total_amount.
        paramMap.put("total_amount", amount);
    }

    public void setTotalNum(Integer totalNum) {
        paramMap.put("total_num", totalNum);
    }

    public void setWishing(String wishing) {
        paramMap.put("wishing", wishing);
    }

    public void setClientIp(String clientIp) {
        paramMap.put("client_ip", clientIp);
    }

    public void setActName(String actName) {
        paramMap.put("act_name", actName);
    }

    public void setRemark(String remark) {
        paramMap.put("remark", remark);
    }
}
