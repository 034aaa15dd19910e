/*
 * One value and colour pair of template message data; check requires the value and leaves the
 * colour optional.
 */
package com.bralavan.common.sdk.weixin.official_account.param.template.data;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 模板消息的数据项
 */
public class MessageData implements WeixinBodyParam {

    //内容
    private String value;
    //颜色，如#173177
    private String color;

    public MessageData() {
    }

    /**
     * Both arguments are stored as given; a null or empty value is caught only later, by check.
     */
    public MessageData(String value, String color) {
        this.value = value;
        this.color = color;
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(value, "value");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
