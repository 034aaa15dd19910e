/*
 * Holds one user's basic profile as thirteen independent properties with plain getters and setters
 * and no checks. The numeric fields are boxed types, so each one is null until set rather than
 * defaulting to zero.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.user;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class UserInfoDomain implements Serializable {

    //是否关注，0为未关注
    private Integer subscribe;
    //用户的标识
    private String openid;
    //昵称
    private String nickname;
    //性别，1男2女0未知
    private Integer sex;
    //语言
    private String language;
    //城市
    private String city;
    //省份
    private String province;
    //国家
    private String country;
    //头像
    private String headimgurl;
    //关注时间戳
    private Long subscribe_time;
    //绑定开放平台后的unionid
    private String unionid;
    //备注
    private String remark;
    //所在的分组ID
    private Integer groupid;

    /**
     * A null return means the value was never set, which is different from 0 (not followed);
     * writing getSubscribe() == 0 unboxes and throws NullPointerException on null.
     */
    public Integer getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Integer subscribe) {
        this.subscribe = subscribe;
    }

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
     * Besides the codes 1, 2 and 0 noted on the field, null is also possible when unset, so
     * callers should treat null separately from 0.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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
     * Kept as a Long, so values beyond the int range fit without narrowing.
     */
    public Long getSubscribe_time() {
        return subscribe_time;
    }

    public void setSubscribe_time(Long subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Integer group id, the same type as the id used by UserGroupDomain and UserGroupListDomain.
     */
    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }
}
