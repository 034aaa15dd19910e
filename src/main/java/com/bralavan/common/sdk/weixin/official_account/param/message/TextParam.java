/*
 * Request body for a text message holding one content string, set through the constructor or the
 * setter.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 文本消息
 */
public class TextParam implements WeixinBodyParam {

    //文本消息内容
    private String content;

    public TextParam() {
    }

    public TextParam(String content) {
        this.content = content;
    }

    @Override
    public void check() throws ApiRuleException {
        // An empty string fails just like null, but content made only of whitespace passes.
        CheckUtils.checkNotEmpty(content, "content");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
