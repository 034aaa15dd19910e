/*
 * Posts an update to one article inside an existing news material, found by media_id and an
 * optional position. check() requires media_id and article, runs the article's own check(), and
 * limits index to 0 through 7 when it is given. getRequestBody() then builds the JSON by hand
 * around the serialized values, leaving index out when it is null.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.material.MaterialArticleParam;

/**
 * 
 * 用于更新图文素材
 *
 */
public class UploadMaterialNewsRequest extends WeixinRequest<WeixinResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/material/update_news";
	}

	/**
	 * 	要更新的图文消息media_id
	 */
	private String media_id;
	
	/**
	 * Normal Params
	 * 要更新的文章在图文消息中的位置，第一篇为0
	 */
	private Integer index;
	
	/**
	 * Normal Params
	 * 图文对象
	 */
	private MaterialArticleParam article;

	@Override
	public String getRequestBody() {
		StringBuilder body = new StringBuilder(102400);
		body.append("{");
		body.append("\"media_id\":").append(JsonUtils.toJSONString(media_id)).append(",");
		// With index null the key is dropped entirely; with index 2 the body reads
		// {"media_id":...,"index":2,"articles":...}.
		if(index!=null){
			body.append("\"index\":").append(index).append(",");
		}
		
		// articles is written last, so every earlier entry can end with a comma, whether or not
		// index is present.
		body.append("\"articles\":").append(JsonUtils.toJSONString(article));
		body.append("}");
		return body.toString();
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(media_id, "media_id");
		CheckUtils.checkNotEmpty(article, "article");
		// This call comes after the null check on article, so the article's own validation only
		// runs on a present object.
		article.check();
		
		if(index!=null){
			CheckUtils.checkMinValue(index, 0, "index");
			CheckUtils.checkMaxValue(index, 7, "index");
		}
	}

	public String getMedia_id() {
		return media_id;
	}

	public void setMedia_id(String media_id) {
		this.media_id = media_id;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public MaterialArticleParam getArticle() {
		return article;
	}

	public void setArticle(MaterialArticleParam article) {
		this.article = article;
	}
}
