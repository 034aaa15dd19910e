/*
 * Reads the custom menu configuration with a GET to the menu get path, taking no parameters and
 * typing the result as a MenuGetResponse.
 */
package com.bralavan.common.sdk.weixin.official_account.request.menu;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.response.menu.MenuGetResponse;

/**
 * 
 * 用于获取自定义菜单配置接口
 *
 */
public class MenuGetRequest extends WeixinRequest<MenuGetResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/menu/get";
	}
	
	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.GET;
	}
}
