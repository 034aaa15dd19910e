/*
 * Serializable holder for a conditional menu. It reuses MenuDomain's button type and id field and
 * adds a MatchRuleDomain rule, all reachable through plain accessors.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.menu.conditional;

import com.bralavan.common.sdk.weixin.official_account.domain.menu.MenuButtonDomain;

import java.io.Serializable;
import java.util.List;

/**
 * 个性化菜单定义
 */
public class ConditionalMenuDomain implements Serializable {

    //菜单 id
    private Long menuid;
    //一级菜单数组
    private List<MenuButtonDomain> button;
    //规则
    private MatchRuleDomain matchrule;

    public Long getMenuid() {
        return menuid;
    }

    public void setMenuid(Long menuid) {
        this.menuid = menuid;
    }

    public List<MenuButtonDomain> getButton() {
        return button;
    }

    public void setButton(List<MenuButtonDomain> button) {
        this.button = button;
    }

    /**
     * Null when no rule has been set, since the field has no default.
     */
    public MatchRuleDomain getMatchrule() {
        return matchrule;
    }

    public void setMatchrule(MatchRuleDomain matchrule) {
        this.matchrule = matchrule;
    }
}
