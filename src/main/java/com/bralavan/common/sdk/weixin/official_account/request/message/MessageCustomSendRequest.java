/*
 * Builds the request that sends a customer service message. A MessageCustomSendParam supplied
 * through setParam is checked for presence and then validates itself. It is serialized as the
 * whole JSON body posted to the custom send sub-path.
 */
package com.bralavan.common.sdk.weixin.official_account.request.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.message.MessageCustomSendParam;

/**
 * 发送客服消息
 *
 */
public class MessageCustomSendRequest extends WeixinRequest<WeixinResponse> {

    /**
     * Has no default instance, so callers must set it. The body is this object's own JSON shape,
     * with no wrapper fields added.
     */
    private MessageCustomSendParam param;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/message/custom/send";
    }

    @Override
    public String getRequestBody() {
        return JsonUtils.toJSONString(param);
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(param, "param");
        param.check();
    }

    public MessageCustomSendParam getParam() {
        return param;
    }

    public void setParam(MessageCustomSendParam param) {
        this.param = param;
    }
}
