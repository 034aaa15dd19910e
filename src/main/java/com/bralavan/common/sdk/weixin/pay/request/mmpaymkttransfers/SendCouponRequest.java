/*
 * Builds the parameters for a coupon-issuing call. Each setter writes one field under its wire
 * name into a single map, and getParamMap hands that map to the WeixinPayRequest base. The
 * overrides give the base the sub-path, a key-store flag of true and a response-sign flag of
 * false.
 */
package com.bralavan.common.sdk.weixin.pay.request.mmpaymkttransfers;

import com.bralavan.common.sdk.weixin.pay.WeixinPayRequest;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.pay.response.mmpaymkttransfers.SendCouponResponse;

/**
 * 发放代金券
 *
 * @see SendCouponResponse
 */
public class SendCouponRequest extends WeixinPayRequest<SendCouponResponse> {

    /**
     * One map per request instance, holding only the fields whose setters have been called; the
     * initial capacity of 8 covers the six setter keys.
     */
    private StringHashMap paramMap = new StringHashMap(8);

    @Override
    public String getApiSubPath() {
        return "/mmpaymkttransfers/send_coupon";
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

    public void setCouponStockId(String coupon_stock_id) {
        paramMap.put("coupon_stock_id", coupon_stock_id);
    }

    public void setOpenidCount(int openid_count) {
        // The count is passed as an int, while every other setter here passes a String.
        paramMap.put("openid_count", openid_count);
    }

    public void setOpenid(String openid) {
        paramMap.put("openid", openid);
    }

    public void setPartnerTradeNo(String partner_trade_no) {
        paramMap.put("partner_trade_no", partner_trade_no);
    }

    public void setOpUserId(String op_user_id) {
        paramMap.put("op_user_id", op_user_id);
    }

    public void setDeviceInfo(String device_info) {
        paramMap.put("device_info", device_info);
    }

}
