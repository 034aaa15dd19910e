/*
 * Builds the request that creates a permanent QR code with an integer scene id, posting the
 * serialized parameter object to the qrcode create sub-path. The class exposes only a setter that
 * forwards into its own parameter object, so callers never handle the param directly.
 */
package com.bralavan.common.sdk.weixin.official_account.request.qrcode;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.qrcode.PermanentQrcodeNumberSceneParam;
import com.bralavan.common.sdk.weixin.official_account.response.qrcode.PermanentQrcodeResponse;

/**
 * 创建永久整数参数二维码。
 *
 */
public class PermanentQrcodeNumberSceneRequest extends WeixinRequest<PermanentQrcodeResponse> {

    /**
     * Created eagerly so that setScene_id can write into it at any time; the rules for the scene
     * id itself are left to param.check.
     */
    private PermanentQrcodeNumberSceneParam param = new PermanentQrcodeNumberSceneParam();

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

    // 设置整型场景值ID
    public void setScene_id(Integer scene_id) {
        this.param.setScene_id(scene_id);
    }

}
