/*
 * Extends WeixinResponse with one boxed Long, menuid, which stays null until the setter assigns
 * it.
 */
package com.bralavan.common.sdk.weixin.official_account.response.menu.conditional;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

public class ConditionalMenuAddResponse extends WeixinResponse {

    private Long menuid;

    public Long getMenuid() {
        return menuid;
    }

    public void setMenuid(Long menuid) {
        this.menuid = menuid;
    }

}
