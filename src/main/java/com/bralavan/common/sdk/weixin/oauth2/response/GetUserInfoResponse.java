/*
 * Profile returned for an authorised user: openid, nickname, sex code, location, avatar URL,
 * privilege list and an optional unionid, plus the inherited errcode and errmsg. No field has
 * ApiField, so a field-name mapper such as Converters reads each key exactly as spelled here.
 */
package com.bralavan.common.sdk.weixin.oauth2.response;

import com.bralavan.common.sdk.weixin.oauth2.WxResponse;

import java.util.List;

/**
 * 网页授权获取的用户信息
 */
public class GetUserInfoResponse extends WxResponse {

    //用户的唯一标识
    private String openid;
    //用户昵称
    private String nickname;
    //用户的性别，值为1时是男性，值为2时是女性，值为0时是未知
    private Integer sex;
    //省份
    private String province;
    //城市
    private String city;
    //国家
    private String country;
    //用户头像
    private String headimgurl;
    //用户特权信息
    private List<String> privilege;
    //绑定开放平台后的unionid
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Boxed, so an absent sex stays null. Through Converters, a JSON string "1" still becomes
     * Integer 1 by way of the BigDecimal path.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * A List field: Converters hands it to the reader's list lookup with a null owner, the key
     * privilege and the element type String, with no presence check first.
     */
    public List<String> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
