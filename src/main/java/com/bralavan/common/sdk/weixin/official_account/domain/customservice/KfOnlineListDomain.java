/*
 * Serializable holder for one online agent's reception data. The account and staff number are
 * strings; the status, the auto-accept limit and the current session count are Integers. The
 * accessor names keep the snake_case field names.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.customservice;

import java.io.Serializable;

/**
 * 在线客服接待信息
 */
public class KfOnlineListDomain implements Serializable {

    //完整客服账号
    private String kf_account;
    //客服在线状态
    private Integer status;
    //客服工号
    private String kf_id;
    //客服设置的最大自动接入数
    private Integer auto_accept;
    //客服当前正在接待的会话数
    private Integer accepted_case;

    public String getKf_account() {
        return kf_account;
    }

    public void setKf_account(String kf_account) {
        this.kf_account = kf_account;
    }

    /**
     * A boxed Integer that is null when not set, so compare it with equals or check for null
     * before unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getKf_id() {
        return kf_id;
    }

    public void setKf_id(String kf_id) {
        this.kf_id = kf_id;
    }

    public Integer getAuto_accept() {
        return auto_accept;
    }

    public void setAuto_accept(Integer auto_accept) {
        this.auto_accept = auto_accept;
    }

    /**
     * No relation to auto_accept is enforced here; both values are stored as given.
     */
    public Integer getAccepted_case() {
        return accepted_case;
    }

    public void setAccepted_case(Integer accepted_case) {
        this.accepted_case = accepted_case;
    }
}
