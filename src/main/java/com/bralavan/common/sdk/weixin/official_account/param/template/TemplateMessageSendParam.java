/*
 * Request body for a template message made of a recipient, a template id, an optional url and a
 * TemplateDataMap. check tests the three required fields and then hands off to the data's own
 * check.
 */
package com.bralavan.common.sdk.weixin.official_account.param.template;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.template.data.TemplateDataMap;

/**
 * 模版消息
 */
public class TemplateMessageSendParam implements WeixinBodyParam {

    //接收者openid
    private String touser;
    //模板ID
    private String template_id;
    //点击模板消息跳转的链接
    private String url;
    //模板数据
    private TemplateDataMap data;

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(touser, "touser");
        CheckUtils.checkNotEmpty(template_id, "template_id");
        // Must run before data.check(), since a null data would otherwise throw
        // NullPointerException on the next line instead of ApiRuleException.
        CheckUtils.checkNotEmpty(data, "data");
        data.check();
    }

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TemplateDataMap getData() {
        return data;
    }

    public void setData(TemplateDataMap data) {
        this.data = data;
    }
}
