/*
 * Holds the matching rule of a conditional menu as seven string fields, each with a plain getter
 * and setter and no validation. Any field may stay null, and nothing here decides which fields
 * must be set or how they combine.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.menu.conditional;

import java.io.Serializable;

/**
 * 个性化菜单的匹配规则
 */
public class MatchRuleDomain implements Serializable {

    //用户分组id
    private String group_id;
    //性别
    private String sex;
    //国家
    private String country;
    //省份
    private String province;
    //城市
    private String city;
    //客户端版本
    private String client_platform_type;
    //语言
    private String language;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Unlike UserInfoDomain, where sex is an Integer, the value here is kept as a String, so a
     * numeric code must be passed as text.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClient_platform_type() {
        return client_platform_type;
    }

    public void setClient_platform_type(String client_platform_type) {
        this.client_platform_type = client_platform_type;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
