/*
 * Abstract base for template data. It is a HashMap from field name to MessageData and is also a
 * WeixinBodyParam. Subclasses add named setters and required-field checks, and inherit the
 * per-value validation below.
 */
package com.bralavan.common.sdk.weixin.official_account.param.template.data;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;

import java.util.HashMap;
import java.util.Set;

/**
 * 模板数据对象(HashMap)
 *  key 为消息属性的英文名,与微信约定, 如{@code first,name,remark}等 <br>
 *  value 为消息数据体<br>
 * 根据不同的模板ID, 请用不同的消息体来进行数据填充
 *
 */
@SuppressWarnings("serial")
public abstract class TemplateDataMap extends HashMap<String, MessageData> implements WeixinBodyParam {
    public void check() throws ApiRuleException {
        Set<String> keySet = this.keySet();
        if (null != keySet && keySet.size() > 0) {
            MessageData messageData;
            for (String key : keySet) {
                messageData = this.get(key);
                // Null values are skipped, so a key mapped to null passes here; required keys are
                // caught by subclass checkNotEmpty calls.
                if (null != messageData) {
                    messageData.check();
                }
            }
        }
    }
}
