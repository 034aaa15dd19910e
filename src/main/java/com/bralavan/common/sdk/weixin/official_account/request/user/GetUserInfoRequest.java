/*
 * Describes a GET lookup of one user's basic information. openid and lang are set through setters
 * and sent only as query parameters. check() tests openid, while lang is optional and is left out
 * of the URL when it is null.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.user.GetUserInfoResponse;

import java.util.Map;

/**
 * 获取用户基本信息
 */
public class GetUserInfoRequest extends WeixinRequest<GetUserInfoResponse> {

    /**
     * 普通用户的标识
     */
    private String openid;

    /**
     * 返回国家地区语言版本，可为空
     */
    private String lang;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/user/info";
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(openid, "openid");
    }

    @Override
    public Map<String, String> getUrlParams() {
        // openid is put without a null test; testing it is left to check().
        StringHashMap map = new StringHashMap(2);
        map.put("openid", openid);
        // Only null is tested here, so an empty lang is still passed to the map.
        if (lang != null) {
            map.put("lang", lang);
        }
        return map;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
