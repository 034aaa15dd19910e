/*
 * Sets a remark for one user by posting a JSON object with openid and remark. check() tests both
 * fields and the remark length. getRequestBody writes the two fields in that order as a hand-built
 * object.
 */
package com.bralavan.common.sdk.weixin.official_account.request.user;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 设置用户备注名
 */
public class UpdateUserMarkNameRequest extends WeixinRequest<WeixinResponse> {

    private String openid;
    private String remark;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/user/info/updateremark";
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(openid, "openid");
        CheckUtils.checkNotEmpty(remark, "remark");
        // 30 is the length limit passed for remark, checked after the emptiness test.
        CheckUtils.checkMaxLength(remark, 30, "remark");
    }

    @Override
    public String getRequestBody() {
        StringBuilder body = new StringBuilder(128);
        body.append("{");
        // Each value goes through JsonUtils.toJSONString with no quotes added here. A comma
        // separates the two keys, so if their order changes, the comma must move with them.
        body.append("\"openid\":").append(JsonUtils.toJSONString(openid)).append(",");
        body.append("\"remark\":").append(JsonUtils.toJSONString(remark));
        body.append("}");
        return body.toString();
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
