/*
 * Builds the request that deletes one conditional menu by its id. It posts a one-field JSON body
 * to the delconditional sub-path, and the reply is the generic WeixinResponse.
 */
package com.bralavan.common.sdk.weixin.official_account.request.menu.conditional;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 删除个性化菜单，菜单支持定制精准的个性化菜单显示策略。
 * 对于定制的菜单设置，删除后，默认菜单仍然会存在。
 *
 */
public class ConditionalMenuDeleteRequest extends WeixinRequest<WeixinResponse> {


    private Long menuid; //菜单ID，可以通过自定义菜单查询接口获取。

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/menu/delconditional";
    }

    @Override
    public String getRequestBody() {
        // The id is concatenated raw as a JSON number, so menuid 208379533 gives
        // {"menuid":208379533}; a null id would print as the bare word null, which is why check
        // tests it.
        return "{\"menuid\":" + menuid + "}";
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(menuid, "menuid");
    }

    public Long getMenuid() {
        return menuid;
    }

    public void setMenuid(Long menuid) {
        this.menuid = menuid;
    }
}
