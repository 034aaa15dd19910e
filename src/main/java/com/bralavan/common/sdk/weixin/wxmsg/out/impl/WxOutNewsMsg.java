/*
 * Builds a news reply holding a list of articles plus the count written beside them, both placed
 * under an xml root by XStream. The count is kept in step by three paths: addArticles increments
 * it, setArticles resets it from the list size, and getArticleCount recomputes it from the list on
 * each call. Reading through the getter therefore repairs drift caused by setArticleCount or by
 * editing the list returned from getArticles.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out.impl;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.enums.WxOutMsgType;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.WxOutMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutArticle;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("xml")
public class WxOutNewsMsg extends WxOutMsg {
    @XStreamAlias("ArticleCount")
    private Integer articleCount = 0;

    /**
     * The initial capacity of 10 is only a sizing hint; nothing here caps how many articles are
     * added.
     */
    @XStreamAlias("Articles")
    private List<WxOutArticle> articles = new ArrayList<WxOutArticle>(10);

    public WxOutNewsMsg() {
        this.msgType = WxOutMsgType.news.val;
    }

    public WxOutNewsMsg(String toUserName, String fromUserName) {
        super(toUserName, fromUserName, WxOutMsgType.news);
    }

    public WxOutNewsMsg(WxInMsg inMsg) {
        this(inMsg.getFromUserName(), inMsg.getToUserName());
    }

    /**
     * Makes each article appear as an item element inside Articles; it has to be called on the
     * XStream instance before that instance writes this message.
     */
    public void aliasFields(final XStream xs) {
        xs.alias("item", WxOutArticle.class);
    }

    public List<WxOutArticle> getArticles() {
        return articles;
    }

    /**
     * Null articles are ignored, leaving the list and count unchanged; returns this for chaining,
     * so two adds on a fresh message give a count of 2.
     */
    public WxOutNewsMsg addArticles(WxOutArticle article) {
        if (article != null) {
            articles.add(article);
            articleCount++;
        }
        return this;
    }

    public Integer getArticleCount() {
        // Derived from the list rather than trusted: after setArticleCount(5) with three articles,
        // this stores and returns 3; a null list yields 0.
        articleCount = articles != null ? articles.size() : 0;
        return articleCount;
    }

    public void setArticleCount(Integer articleCount) {
        this.articleCount = articleCount;
    }

    /**
     * Replacing the list also updates the stored count, so the written ArticleCount matches it.
     */
    public void setArticles(List<WxOutArticle> articles) {
        this.articles = articles;
        this.articleCount = articles != null ? articles.size() : 0;
    }
}
