/*
 * Fills template data for one message template. Each setter stores a MessageData under a fixed key
 * in the inherited map. check() requires first, money and time, treats remark as optional, and
 * then calls the base check to validate every stored value.
 */
package com.bralavan.common.sdk.weixin.official_account.param.template;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.template.data.MessageData;
import com.bralavan.common.sdk.weixin.official_account.param.template.data.TemplateDataMap;

/**
 * 模板数据消息实体--TM00981
 *
 */
public class TemplateDataMap_TM00981 extends TemplateDataMap {
    /**
     * 固定内容
     */
    private static final String FIRST = "first";
    private static final String MONEY = "money";
    private static final String TIME = "time";
    private static final String REMARK = "remark";

    public void setFirst(MessageData first) {
        this.put(FIRST, first);
    }

    public void setMoney(MessageData money) {
        this.put(MONEY, money);
    }

    public void setTime(MessageData time) {
        this.put(TIME, time);
    }

    public void setRemark(MessageData remark) {
        this.put(REMARK, remark);
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(this.get(FIRST), FIRST);
        CheckUtils.checkNotEmpty(this.get(MONEY), MONEY);
        CheckUtils.checkNotEmpty(this.get(TIME), TIME);
        // Comes last, so a missing first, money or time is reported by key name before any
        // MessageData is checked.
        super.check();
    }
}
