/*
 * Builds the request that creates a permanent QR code keyed by a string scene value. It shares the
 * qrcode create sub-path with the integer and temporary variants, and only the parameter type
 * decides which JSON is sent.
 */
package com.bralavan.common.sdk.weixin.official_account.request.qrcode;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.qrcode.PermanentQrcodeStringSceneParam;
import com.bralavan.common.sdk.weixin.official_account.response.qrcode.PermanentQrcodeResponse;

/**
 * 创建参数为String场景值永久二维码。
 *
 */
public class PermanentQrcodeStringSceneRequest extends WeixinRequest<PermanentQrcodeResponse> {

    /**
     * Created eagerly so that setScene_str can forward into it; what counts as a valid scene
     * string is decided by the param's own check.
     */
    private PermanentQrcodeStringSceneParam param = new PermanentQrcodeStringSceneParam();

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

    // 设置字符串场景值
    public void setScene_str(String scene_str) {
        this.param.setScene_str(scene_str);
    }

}
