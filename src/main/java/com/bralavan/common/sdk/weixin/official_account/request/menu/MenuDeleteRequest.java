/*
 * Deletes the custom menu with a GET to the menu delete path, sending no parameters, defining no
 * validation, and typing the result as the base WeixinResponse.
 */
package com.bralavan.common.sdk.weixin.official_account.request.menu;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 
 * 用于删除自定义菜单接口
 *
 */
public class MenuDeleteRequest extends WeixinRequest<WeixinResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/menu/delete";
	}
	
	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.GET;
	}
}
