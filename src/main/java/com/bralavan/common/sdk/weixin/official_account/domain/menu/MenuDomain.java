/*
 * Serializable holder for a custom menu, made of a numeric menu id and the list of top-level
 * buttons, with plain accessors.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.menu;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义菜单
 */
public class MenuDomain implements Serializable {

    //自定义菜单 Id
    private Long menuid;
    //菜单一级数组
    private List<MenuButtonDomain> button;

    public Long getMenuid() {
        return menuid;
    }

    public void setMenuid(Long menuid) {
        this.menuid = menuid;
    }

    /**
     * Returned as stored; null if it was never set.
     */
    public List<MenuButtonDomain> getButton() {
        return button;
    }

    public void setButton(List<MenuButtonDomain> button) {
        this.button = button;
    }
}
