/*
 * Lists the menu button kinds, each carrying a val string identical to the constant's name.
 */
package com.bralavan.common.sdk.weixin.official_account.enums;

import java.io.Serializable;

/**
 * 自定义菜单按钮的类型
 */
public enum MenuBtnType implements Serializable {

    click("click"),
    view("view"),
    scancode_push("scancode_push"),
    scancode_waitmsg("scancode_waitmsg"),
    pic_sysphoto("pic_sysphoto"),
    pic_photo_or_album("pic_photo_or_album"),
    pic_weixin("pic_weixin"),
    location_select("location_select"),
    media_id("media_id"),
    view_limited("view_limited");

    /**
     * Public and final, so the string is fixed per constant; adding a constant needs its string
     * passed to the constructor.
     */
    public final String val;

    MenuBtnType(String val) {
        this.val = val;
    }
}
