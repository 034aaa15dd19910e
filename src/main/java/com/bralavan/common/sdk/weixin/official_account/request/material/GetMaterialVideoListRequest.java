/*
 * Fetches one page of permanent video materials from batchget_material. The body names the video
 * type with offset and count. check() must run before getRequestBody(): it defaults a null offset
 * to 0, rejects a negative offset, and keeps count between 1 and 20. Only the type value differs
 * from the image and news list requests.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.enums.MediaType;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.material.GetMaterialVideoListResponse;

/**
 * 获取素材列表-视频(素材管理相关)
 */
public class GetMaterialVideoListRequest extends WeixinRequest<GetMaterialVideoListResponse> {

    /**
     * Callers may leave it unset; check() writes 0 into it.
     */
    private Integer offset;
    private Integer count;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/material/batchget_material";
    }

    @Override
    public String getRequestBody() {
        // For example, offset 0 and count 5 yield {"type":<video type>,"offset":0,"count":5}.
        StringBuilder sb = new StringBuilder(64);
        sb.append("{");
        sb.append("\"type\":\"").append(MediaType.video.val).append("\",");
        // Unquoted integers, so an offset left null would print as null without the default set in
        // check().
        sb.append("\"offset\":").append(offset).append(",");
        sb.append("\"count\":").append(count);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void check() throws ApiRuleException {
        // count gets no default and must be supplied.
        CheckUtils.checkNotEmpty(count, "count");

        // The default is stored in the field so the body built later sees it.
        if (offset == null) {
            offset = 0;
        }

        CheckUtils.checkMinValue(offset, 0, "offset");
        CheckUtils.checkMinValue(count, 1, "count");
        // For example, count 0 and count 21 both fail, while 1 through 20 pass.
        CheckUtils.checkMaxValue(count, 20, "count");
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
