/*
 * Request body for renaming a group, pairing its Integer id with the new name.
 */
package com.bralavan.common.sdk.weixin.official_account.param.user.group;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 修改分组名
 */
public class UserGroupParam implements WeixinBodyParam {

    //分组id
    private Integer id;
    //分组名字（30个字符以内）
    private String name;

    @Override
    public void check() throws ApiRuleException {
        // id only needs to be non-null, so 0 or a negative id passes.
        CheckUtils.checkNotEmpty(id, "id");
        CheckUtils.checkNotEmpty(name, "name");
        // Inclusive bound on String.length(): a 30-character name passes, and one of 31 characters
        // throws with code 40035.
        CheckUtils.checkMaxLength(name, 30, "name");
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
