/*
 * Requests the currently active custom menu configuration with a GET to the self-menu info path,
 * with no parameters and no validation of its own.
 */
package com.bralavan.common.sdk.weixin.official_account.request.menu;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.response.menu.GetCurrentSelfMenuInfoResponse;

/**
 * 
 * 用于获取自定义菜单配置接口
 *
 */
public class GetCurrentSelfMenuInfoRequest extends WeixinRequest<GetCurrentSelfMenuInfoResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/get_current_selfmenu_info";
	}
	
	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.GET;
	}
}
