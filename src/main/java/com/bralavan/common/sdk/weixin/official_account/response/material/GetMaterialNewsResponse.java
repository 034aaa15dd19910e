/*
 * Extends WeixinResponse with one list of MaterialArticleDomain articles, held under the
 * snake_case name news_item with no @ApiField tag.
 */
package com.bralavan.common.sdk.weixin.official_account.response.material;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.material.MaterialArticleDomain;

import java.util.List;

public class GetMaterialNewsResponse extends WeixinResponse {

    /**
     * The accessors keep the underscore, so renaming this field means renaming getNews_item and
     * setNews_item too.
     */
    private List<MaterialArticleDomain> news_item;

    public List<MaterialArticleDomain> getNews_item() {
        return news_item;
    }

    public void setNews_item(List<MaterialArticleDomain> news_item) {
        this.news_item = news_item;
    }
}
