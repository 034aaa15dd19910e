/*
 * Holds one page of image materials: the total for the kind, how many items this call returned,
 * and the items. The counts and the list are set separately, so item_count is not computed from
 * the list size. With a total_count of 25 and pages of 20, a caller needs two calls to see every
 * item.
 */
package com.bralavan.common.sdk.weixin.official_account.response.material;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.material.MaterialVoiceDomain;

import java.util.List;

/**
 * 图片素材列表
 */
public class GetMaterialImageListResponse extends WeixinResponse {

    //该类型的素材的总数
    private Integer total_count;
    //本次调用获取的素材的数量
    private Integer item_count;
    //素材列表
    private List<MaterialVoiceDomain> item;

    public Integer getTotal_count() {
        return total_count;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    public Integer getItem_count() {
        return item_count;
    }

    public void setItem_count(Integer item_count) {
        this.item_count = item_count;
    }

    public List<MaterialVoiceDomain> getItem() {
        return item;
    }

    public void setItem(List<MaterialVoiceDomain> item) {
        this.item = item;
    }
}
