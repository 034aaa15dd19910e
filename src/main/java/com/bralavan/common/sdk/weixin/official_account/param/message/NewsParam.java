/*
 * Holds between 1 and 8 articles for a news message in a list that is never null. Articles can be
 * passed to the constructor or appended later. Size and content are only validated when check
 * runs, and that check also runs each article's own check.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文消息
 *
 */
public class NewsParam  implements WeixinBodyParam{
	/**
	 * Final and created here, so getArticles never returns null. The initial capacity of 8 matches
	 * the maximum that check allows.
	 */
	private final List<ArticleParam> articles = new ArrayList<>(8);
	public NewsParam() {
	}
	/**
	 * Copies the elements into this object's own list, so later changes to the caller's list do
	 * not affect it. A null argument leaves the list empty.
	 */
	public NewsParam(List<ArticleParam> articles) {
		this();
		if(articles != null){
			this.articles.addAll(articles);
		}
	}
	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(articles,"articles");
		CheckUtils.checkMaxListSize(articles, 8, "articles");
		for (ArticleParam article : articles) {
			article.check();
		}
	}
	
	/**
	 * Returns this for chaining and never checks the size, so a ninth article is accepted here and
	 * only rejected by check.
	 */
	public NewsParam addArticle(ArticleParam article){
		articles.add(article);
		return this;
	}
	
	public NewsParam addAllArticle(List<ArticleParam> articles){
		if(articles != null){
			this.articles.addAll(articles);
		}
		return this;
	}
	
	/**
	 * Returns the internal list itself, so callers can add or remove articles directly.
	 */
	public List<ArticleParam> getArticles() {
		return articles;
	}
	
	
}
