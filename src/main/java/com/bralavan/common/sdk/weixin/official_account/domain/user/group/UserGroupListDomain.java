/*
 * Describes one listed group with the same id and name as UserGroupDomain plus a member count, all
 * nullable and unchecked.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.user.group;

import java.io.Serializable;

/**
 * 分组列表中的分组
 */
public class UserGroupListDomain implements Serializable {

    //分组id
    private Integer id;
    //分组名字
    private String name;
    //分组内用户数量
    private Integer count;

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

    /**
     * Integer, so null here means the count was not set, not zero members.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
