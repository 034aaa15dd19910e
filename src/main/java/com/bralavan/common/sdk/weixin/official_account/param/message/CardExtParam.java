/*
 * Extension data for a card, holding code, openid, timestamp and signature as strings.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 卡券的扩展信息
 */
public class CardExtParam implements WeixinBodyParam {

    //指定的卡券code码
    private String code;
    //指定领取者的openid
    private String openid;
    //时间戳
    private String timestamp;
    //签名
    private String signature;

    @Override
    public void check() throws ApiRuleException {
        // timestamp is tested before signature, so when both are missing the error names
        // timestamp. code and openid are optional, and timestamp is only checked for emptiness,
        // never parsed.
        CheckUtils.checkNotEmpty(timestamp, "timestamp");
        CheckUtils.checkNotEmpty(signature, "signature");
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
