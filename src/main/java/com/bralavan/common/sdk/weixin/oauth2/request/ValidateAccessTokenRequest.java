/*
 * Describes a GET to /sns/auth that sends openid and access_token as URL parameters. Its response
 * type is the base WxResponse rather than a dedicated subclass. check passes both fields to
 * CheckUtils.checkNotEmpty.
 */
package com.bralavan.common.sdk.weixin.oauth2.request;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.oauth2.WxRequest;
import com.bralavan.common.sdk.weixin.oauth2.WxResponse;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.StringHashMap;

import java.util.Map;

/**
 * [检验授权凭证（access_token）是否有效]
 *
 */
public class ValidateAccessTokenRequest extends WxRequest<WxResponse> {

	private String openid;
	private String accessToken;

	@Override
	public String getApiSubPath() {
		return "/sns/auth";
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.GET;
	}

	@Override
	public Map<String, String> getUrlParams() {
		// Built fresh on each call from the current fields; capacity 2 matches the two keys.
		StringHashMap param = new StringHashMap(2);
		param.put("openid", openid);
		// The Java field accessToken is sent under the key access_token.
		param.put("access_token", accessToken);
		return param;
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(openid, "openid");
		CheckUtils.checkNotEmpty(accessToken, "accessToken");
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
