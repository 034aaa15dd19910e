/*
 * Builds the request that sends a template message. A TemplateMessageSendParam set by the caller
 * is checked for presence, validated by its own check, and serialized as the whole JSON body
 * posted to the template send sub-path. The reply is parsed into TemplateMessageSendResponse.
 */
package com.bralavan.common.sdk.weixin.official_account.request.template;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.template.TemplateMessageSendParam;
import com.bralavan.common.sdk.weixin.official_account.response.template.TemplateMessageSendResponse;

/**
 * 发送模版消息
 *
 */
public class TemplateMessageSendRequest extends WeixinRequest<TemplateMessageSendResponse> {

    private TemplateMessageSendParam param;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/message/template/send";
    }

    @Override
    public String getRequestBody() {
        return JsonUtils.toJSONString(param);
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(param, "param");
        // Ordered after the presence check so that a missing param is reported by name rather than
        // failing inside the nested validation.
        param.check();
    }

    public TemplateMessageSendParam getParam() {
        return param;
    }

    public void setParam(TemplateMessageSendParam param) {
        this.param = param;
    }
}
