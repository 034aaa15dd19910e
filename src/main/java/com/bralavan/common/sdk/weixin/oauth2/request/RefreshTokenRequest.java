/*
 * Describes a GET to /sns/oauth2/refresh_token that sends appid, refresh_token and a fixed
 * grant_type as URL parameters and is typed to AccessTokenResponse. It also implements
 * WxAppidRequest, exposing appid through getAppid and setAppid. check covers only appid and
 * refreshToken, since grant_type is a constant.
 */
package com.bralavan.common.sdk.weixin.oauth2.request;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.oauth2.WxAppidRequest;
import com.bralavan.common.sdk.weixin.oauth2.WxRequest;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.oauth2.response.AccessTokenResponse;

import java.util.Map;

/**
 * [刷新access_token]
 *
 */
public class RefreshTokenRequest extends WxRequest<AccessTokenResponse> implements WxAppidRequest {

	private String appid;

	/** 填写为refresh_token */
	private final String grantType = "refresh_token";

	/** 填写通过access_token获取到的refresh_token参数 */
	private String refreshToken;

	@Override
	public String getApiSubPath() {
		return "/sns/oauth2/refresh_token";
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.GET;
	}

	@Override
	public Map<String, String> getUrlParams() {
		// Capacity 3 matches the three keys; the map is rebuilt on every call, so later setter
		// calls are reflected.
		StringHashMap param = new StringHashMap(3);
		param.put("appid", appid);
		// The Java field refreshToken is sent under the key refresh_token.
		param.put("refresh_token", refreshToken);
		// 填写为refresh_token
		param.put("grant_type", grantType);
		return param;
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(appid, "appid");
		CheckUtils.checkNotEmpty(refreshToken, "refreshToken");
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	/**
	 * Read-only: grantType is final and has no setter, so every request sends the same grant_type
	 * value.
	 */
	public String getGrantType() {
		return grantType;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
