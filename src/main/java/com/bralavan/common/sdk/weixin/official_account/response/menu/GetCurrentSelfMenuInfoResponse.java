/*
 * Extends WeixinResponse with two annotated fields, an Integer flag tagged "is_menu_open" and a
 * SelfMenuInfoDomain tagged "selfmenu_info", each with a plain getter and setter.
 */
package com.bralavan.common.sdk.weixin.official_account.response.menu;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.menu.SelfMenuInfoDomain;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

public class GetCurrentSelfMenuInfoResponse extends WeixinResponse {

    /**
     * Boxed Integer rather than int, so an absent value stays null instead of zero; callers must
     * null-check before unboxing.
     */
    @ApiField("is_menu_open")
    private Integer isMenuOpen;

    @ApiField("selfmenu_info")
    private SelfMenuInfoDomain selfMenuInfo;

    public Integer getIsMenuOpen() {
        return isMenuOpen;
    }

    public void setIsMenuOpen(Integer isMenuOpen) {
        this.isMenuOpen = isMenuOpen;
    }

    public SelfMenuInfoDomain getSelfMenuInfo() {
        return selfMenuInfo;
    }

    public void setSelfMenuInfo(SelfMenuInfoDomain selfMenuInfo) {
        this.selfMenuInfo = selfMenuInfo;
    }
}
