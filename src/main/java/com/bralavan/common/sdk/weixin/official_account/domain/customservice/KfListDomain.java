/*
 * Plain Serializable holder for one customer-service account: the full account, nickname, staff
 * number and avatar URL, all as strings. The accessors keep the snake_case names, so getKf_account
 * gives the bean property kf_account, matching the key.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.customservice;

import java.io.Serializable;

/**
 * 客服基本信息
 */
public class KfListDomain implements Serializable {

    //完整客服账号
    private String kf_account;
    //客服昵称
    private String kf_nick;
    //客服工号
    private String kf_id;
    //客服头像
    private String kf_headimgurl;

    public String getKf_account() {
        return kf_account;
    }

    public void setKf_account(String kf_account) {
        this.kf_account = kf_account;
    }

    public String getKf_nick() {
        return kf_nick;
    }

    public void setKf_nick(String kf_nick) {
        this.kf_nick = kf_nick;
    }

    public String getKf_id() {
        return kf_id;
    }

    public void setKf_id(String kf_id) {
        this.kf_id = kf_id;
    }

    public String getKf_headimgurl() {
        return kf_headimgurl;
    }

    public void setKf_headimgurl(String kf_headimgurl) {
        this.kf_headimgurl = kf_headimgurl;
    }
}
