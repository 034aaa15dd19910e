/*
 * Carries the article list for a news material and validates it before sending. check requires a
 * non-empty list no longer than WeixinConstants.MAX_ARTICLES_SIZE, then runs each article's own
 * check in list order.
 */
package com.bralavan.common.sdk.weixin.official_account.param.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.util.List;

public class MaterialNewsParam implements WeixinBodyParam {
	
	private List<MaterialArticleParam> articles;//图文消息，一个图文消息支持1到8条图文
	 
	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(articles, "articles");
		CheckUtils.checkMaxListSize(articles, WeixinConstants.MAX_ARTICLES_SIZE, "articles");
		// Each article applies its own rules, so this object only enforces the list-level limits.
		for (MaterialArticleParam article : articles) {
			article.check();
		}
	}

	public List<MaterialArticleParam> getArticles() {
		return articles;
	}

	public void setArticles(List<MaterialArticleParam> articles) {
		this.articles = articles;
	}

}
