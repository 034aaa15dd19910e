/*
 * Describes the call that exchanges a code for a token: a GET to /sns/oauth2/access_token with the
 * URL parameters appid, secret, code and a fixed grant_type. check rejects an empty appid, secret
 * or code with ApiRuleException. grant_type needs no check because it is a constant.
 */
package com.bralavan.common.sdk.weixin.oauth2.request;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.oauth2.WxAppSecretRequest;
import com.bralavan.common.sdk.weixin.oauth2.WxAppidRequest;
import com.bralavan.common.sdk.weixin.oauth2.WxRequest;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.oauth2.response.AccessTokenResponse;

import java.util.Map;

/**
 * [通过code换取网页授权access_token]
 *
 */
public class AccessTokenRequest extends WxRequest<AccessTokenResponse> implements WxAppidRequest, WxAppSecretRequest {

	private String appid;

	private String secret;

	/** 填写为authorization_code */
	private final String grantType = "authorization_code";

	/** 用户同意授权后带回的code */
	private String code;

	@Override
	public String getApiSubPath() {
		return "/sns/oauth2/access_token";
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.GET;
	}

	@Override
	public Map<String, String> getUrlParams() {
		// Keys use the remote names, e.g. grantType is sent as grant_type. A null field is put
		// into the map as a null value.
		StringHashMap param = new StringHashMap(4);
		param.put("appid", appid);
		param.put("secret", secret);
		param.put("code", code);
		param.put("grant_type", grantType);
		return param;
	}

	@Override
	public void check() throws ApiRuleException {
		// The fields are checked in this order, so when several are missing only appid is
		// reported, as client-error:Missing Required Arguments:appid.
		CheckUtils.checkNotEmpty(appid, "appid");
		CheckUtils.checkNotEmpty(secret, "secret");
		CheckUtils.checkNotEmpty(code, "code");
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getGrantType() {
		return grantType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
