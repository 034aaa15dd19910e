/*
 * Serializable holder for one news-type material: its media id, its update time and its article
 * list. The list field is annotated so that it comes from news_item nested under content, not from
 * a top-level key. The accessors store and return values as given.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.material;

import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

import java.io.Serializable;
import java.util.List;

/**
 * 微信媒体资源文件
 */
public class MaterialNewsDomain implements Serializable {

    //图文消息的媒体id
    private String media_id;
    //图文列表，取自返回的 content.news_item
    @ApiField(owner = "content", value = "news_item")
    private List<MaterialArticleDomain> news_item;
    //更新时间
    private Integer update_time;

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<MaterialArticleDomain> getNews_item() {
        return news_item;
    }

    public void setNews_item(List<MaterialArticleDomain> news_item) {
        this.news_item = news_item;
    }

    public Integer getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Integer update_time) {
        this.update_time = update_time;
    }
}
