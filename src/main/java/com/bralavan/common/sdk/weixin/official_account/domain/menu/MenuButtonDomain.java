/*
 * Serializable node of a menu tree. Each button has a type, name, key, URL or media id, and
 * sub_button holds child buttons of the same class, so nested menus are built by setting lists of
 * MenuButtonDomain. Which of key, url or media_id matters depends on type, and the class does not
 * enforce it.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.menu;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单按钮
 */
public class MenuButtonDomain implements Serializable {

    //菜单的响应动作类型
    private String type;
    //菜单标题
    private String name;
    //菜单KEY值
    private String key;
    //网页链接
    private String url;
    //永久素材id
    private String media_id;
    //二级菜单数组
    private List<MenuButtonDomain> sub_button;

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

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public List<MenuButtonDomain> getSub_button() {
        return sub_button;
    }

    /**
     * Stores the list itself, so later changes to that list show up in this button.
     */
    public void setSub_button(List<MenuButtonDomain> sub_button) {
        this.sub_button = sub_button;
    }
}
