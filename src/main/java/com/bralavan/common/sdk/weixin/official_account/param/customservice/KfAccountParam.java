/*
 * Request body for a customer service account, made of an account, a nickname and a password.
 */
package com.bralavan.common.sdk.weixin.official_account.param.customservice;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 客服账号
 */
public class KfAccountParam implements WeixinBodyParam {

    //完整客服账号，格式为：账号前缀@公众号微信号
    private String kf_account;
    //客服昵称
    private String nickname;
    //客服账号登录密码
    private String password;

    /**
     * Only kf_account is required: when it is null or empty, check throws ApiRuleException naming
     * it. Nickname and password may be null or empty and still pass.
     */
    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(kf_account, "kf_account");
    }

    public String getKf_account() {
        return kf_account;
    }

    public void setKf_account(String kf_account) {
        this.kf_account = kf_account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
