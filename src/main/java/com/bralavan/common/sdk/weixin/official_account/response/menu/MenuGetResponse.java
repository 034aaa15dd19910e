/*
 * Extends WeixinResponse with a MenuDomain and a list of ConditionalMenuDomain entries, each
 * exposed through a plain getter and setter.
 */
package com.bralavan.common.sdk.weixin.official_account.response.menu;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.menu.MenuDomain;
import com.bralavan.common.sdk.weixin.official_account.domain.menu.conditional.ConditionalMenuDomain;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

import java.util.List;

public class MenuGetResponse extends WeixinResponse {

    private MenuDomain menu;

    /**
     * Tagged "conditionalmenu" in the singular while the Java field is plural; the list is null
     * until set.
     */
    @ApiField("conditionalmenu")
    private List<ConditionalMenuDomain> conditionalMenus;

    public MenuDomain getMenu() {
        return menu;
    }

    public void setMenu(MenuDomain menu) {
        this.menu = menu;
    }

    public List<ConditionalMenuDomain> getConditionalMenus() {
        return conditionalMenus;
    }

    public void setConditionalMenus(List<ConditionalMenuDomain> conditionalMenus) {
        this.conditionalMenus = conditionalMenus;
    }
}
