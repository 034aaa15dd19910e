/*
 * Identifies one user in a batch user info request by openid, with an optional language code.
 */
package com.bralavan.common.sdk.weixin.official_account.param.user;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 批量获取用户信息时的一个用户
 */
public class GetUserInfoParam implements WeixinBodyParam {

    //用户的标识
    private String openid;
    //国家地区语言版本，zh_CN 简体，zh_TW 繁体，en 英语
    private String lang;

    @Override
    public void check() throws ApiRuleException {
        // Only openid is required; lang is not compared with the codes listed on its field, so any
        // string or null passes.
        CheckUtils.checkNotEmpty(openid, "openid");
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
