/*
 * Extends WeixinResponse with one untagged list of MenuButtonDomain entries named button, read and
 * written through a plain getter and setter.
 */
package com.bralavan.common.sdk.weixin.official_account.response.menu.conditional;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.menu.MenuButtonDomain;

import java.util.List;

public class ConditionalMenuTestResponse extends WeixinResponse {

    private List<MenuButtonDomain> button;

    public List<MenuButtonDomain> getButton() {
        return button;
    }

    public void setButton(List<MenuButtonDomain> button) {
        this.button = button;
    }
}
