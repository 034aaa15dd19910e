/*
 * Describes the GET request for a list of follower openids. Its one input, next_openid, is
 * optional: unset, the query map stays empty; set, the value is sent as the point to start from.
 * There is no check() override.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.user.GetUserOpenidListResponse;

import java.util.Map;

/**
 * 获取用户列表
 */
public class GetUserOpenidListRequest extends WeixinRequest<GetUserOpenidListResponse> {

    /**
     * 第一个拉取的OPENID
     */
    private String next_openid;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/user/get";
    }

    @Override
    public Map<String, String> getUrlParams() {
        StringHashMap map = new StringHashMap(1);
        // Null means no starting point, so the key is omitted rather than sent with an empty
        // value.
        if (next_openid != null) {
            map.put("next_openid", next_openid);
        }
        return map;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    public String getNext_openid() {
        return next_openid;
    }

    public void setNext_openid(String next_openid) {
        this.next_openid = next_openid;
    }
}
