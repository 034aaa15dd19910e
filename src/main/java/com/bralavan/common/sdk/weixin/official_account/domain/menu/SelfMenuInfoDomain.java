/*
 * Serializable holder for queried custom-menu information. It holds only the top-level button
 * list, typed as SelfMenuInfoButtonDomain rather than the MenuButtonDomain that MenuDomain uses.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.menu;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义菜单信息
 */
public class SelfMenuInfoDomain implements Serializable {

    //菜单一级数组
    private List<SelfMenuInfoButtonDomain> button;

    public List<SelfMenuInfoButtonDomain> getButton() {
        return button;
    }

    public void setButton(List<SelfMenuInfoButtonDomain> button) {
        this.button = button;
    }
}
