/*
 * Serializable node of the menu currently in use. Plain fields map by name. The two list fields
 * carry ApiField with an owner and a value, so their elements come from a list nested under the
 * owner key, not from a key equal to the field name. sub_button items are this same class, so
 * nested menus decode recursively.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.menu;

import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 公众号当前使用的菜单中的按钮
 */
public class SelfMenuInfoButtonDomain implements Serializable {

    //菜单的类型
    private String type;
    //菜单名称
    private String name;
    //菜单KEY值
    private String key;
    //网页链接
    private String url;
    //素材id、文本内容等
    private String value;
    //子菜单，取自 sub_button.list
    @ApiField(owner = "sub_button", value = "list")
    private List<SelfMenuInfoButtonDomain> sub_button;
    //图文消息的信息，取自 news_info.list
    @ApiField(owner = "news_info", value = "list")
    private List<Map<String, Object>> news_info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One String that carries several meanings; read it together with type.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<SelfMenuInfoButtonDomain> getSub_button() {
        return sub_button;
    }

    public void setSub_button(List<SelfMenuInfoButtonDomain> sub_button) {
        this.sub_button = sub_button;
    }

    /**
     * Articles stay as generic maps from key to value, so callers look up each key and cast the
     * value themselves.
     */
    public List<Map<String, Object>> getNews_info() {
        return news_info;
    }

    public void setNews_info(List<Map<String, Object>> news_info) {
        this.news_info = news_info;
    }
}
