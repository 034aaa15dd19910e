/*
 * Holds the reply to issuing a coupon: the stock id, the record counts, the user, a per-record
 * return code and message, and the coupon id. The reply has three result layers: return_code and
 * result_code, inherited from WeixinPayResponse, and retCode here for the record itself. The three
 * counts are separate Integers, and nothing here checks that successes and failures add up to the
 * returned count.
 */
package com.bralavan.common.sdk.weixin.pay.response.mmpaymkttransfers;

import com.bralavan.common.sdk.weixin.pay.WeixinPayResponse;
import com.bralavan.common.sdk.weixin.pay.internal.mapping.ApiField;

/**
 * 发放代金券
 */
public class SendCouponResponse extends WeixinPayResponse {

    //代金券批次id
    @ApiField("coupon_stock_id")
    private String couponStockId;
    //返回记录数
    @ApiField("resp_count")
    private Integer respCount;
    //成功记录数
    @ApiField("success_count")
    private Integer successCount;
    //失败记录数
    @ApiField("failed_count")
    private Integer failedCount;
    //用户标识
    private String openid;
    //返回码：SUCCESS/FAILED
    @ApiField("ret_code")
    private String retCode;
    //代金券id
    @ApiField("coupon_id")
    private String couponId;
    //返回信息
    @ApiField("ret_msg")
    private String retMsg;

    public String getCouponStockId() {
        return couponStockId;
    }

    public void setCouponStockId(String couponStockId) {
        this.couponStockId = couponStockId;
    }

    /**
     * Parsed from text by ObjectXmlParser; a non-numeric value makes the whole parse fail with an
     * ApiException.
     */
    public Integer getRespCount() {
        return respCount;
    }

    public void setRespCount(Integer respCount) {
        this.respCount = respCount;
    }

    public Integer getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(Integer successCount) {
        this.successCount = successCount;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Holds SUCCESS or FAILED as text and is null when the element is missing, so compare it with
     * the literal on the left.
     */
    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
