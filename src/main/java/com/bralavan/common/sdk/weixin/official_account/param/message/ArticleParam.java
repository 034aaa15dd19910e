/*
 * Request body for one article in a news message, whose check requires only the title.
 * Description, url and picurl are optional and passed on unchecked.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

/**
 * 图文消息中的一篇图文
 */
public class ArticleParam implements WeixinBodyParam {

    //标题
    private String title;
    //描述
    private String description;
    //点击后跳转的链接
    private String url;
    //图文消息的图片链接
    private String picurl;

    @Override
    public void check() throws ApiRuleException {
        // Throws ApiRuleException with code -10 naming title when it is null or empty; a title
        // made only of spaces passes.
        CheckUtils.checkNotEmpty(title, "title");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
