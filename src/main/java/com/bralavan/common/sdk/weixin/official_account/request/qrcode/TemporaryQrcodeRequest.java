/*
 * Builds the request for a temporary QR code with a scene id. The scene id and expiry are
 * forwarded by setters into an eagerly created TemporaryQrcodeParam. That object is validated by
 * its own check and serialized as the body for the qrcode create sub-path.
 */
package com.bralavan.common.sdk.weixin.official_account.request.qrcode;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.qrcode.TemporaryQrcodeParam;
import com.bralavan.common.sdk.weixin.official_account.response.qrcode.TemporaryQrcodeResponse;

/**
 * 生成带参数的二维码
 *
 */
public class TemporaryQrcodeRequest extends WeixinRequest<TemporaryQrcodeResponse> {

    private TemporaryQrcodeParam param = new TemporaryQrcodeParam();

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/qrcode/create";
    }

    @Override
    public String getRequestBody() {
        return JsonUtils.toJSONString(param);
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(param, "qrcodeParam");
        param.check();
    }

    /**
     * Takes a Long, while the permanent numeric variant takes an Integer; the value is passed
     * through unchanged.
     */
    public void setScene_id(Long scene_id) {
        this.param.setScene_id(scene_id);
    }

    public void setExpire_seconds(Integer expire_seconds) {
        this.param.setExpire_seconds(expire_seconds);
    }

}
