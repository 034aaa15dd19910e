/*
 * Pairs a group's Integer id with its name as two plain properties; UserGroupListDomain adds a
 * member count to the same pair.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.user.group;

import java.io.Serializable;

/**
 * 用户分组
 */
public class UserGroupDomain implements Serializable {

    //分组id
    private Integer id;
    //分组名字
    private String name;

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
