/*
 * Creates the custom menu by posting the whole MenuParam as the JSON body. check() rejects a
 * missing param and then runs the param's own validation, so nested menu rules are applied by the
 * same call.
 */
package com.bralavan.common.sdk.weixin.official_account.request.menu;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.menu.MenuParam;

/**
 * 
 * 用于创建自定义菜单
 *
 */
public class MenuCreateRequest extends WeixinRequest<WeixinResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/menu/create";
	}
	
	/**
	 * 菜单属性
	 */
	private MenuParam param;

	@Override
	public String getRequestBody() {
		// The body is exactly the serialized param, with no wrapping object around it.
		return JsonUtils.toJSONString(param);
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(param, "param");
		param.check();
	}

	public MenuParam getParam() {
		return param;
	}

	public void setParam(MenuParam param) {
		this.param = param;
	}
	
}
