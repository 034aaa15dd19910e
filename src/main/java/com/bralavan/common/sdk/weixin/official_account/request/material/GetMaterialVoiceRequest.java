/*
 * Fetches one permanent material by its media_id and types the reply as a stream response rather
 * than a parsed object. check() only requires media_id to be non-empty, and getRequestBody() wraps
 * it in a one-field JSON object.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.WeixinStreamResponse;

/**
 * 用于获取永久素材
 *
 */
public class GetMaterialVoiceRequest extends WeixinRequest<WeixinStreamResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/material/get_material";
	}

	/**
	 * 要获取的素材的media_id
	 */
	private String media_id;

	@Override
	public String getRequestBody() {
		// No quotes are added here, so JsonUtils.toJSONString has to supply the JSON string form
		// of the id.
		return "{\"media_id\":"+JsonUtils.toJSONString(media_id)+"}";
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(media_id, "media_id");
	}

	public String getMedia_id() {
		return media_id;
	}

	public void setMedia_id(String media_id) {
		this.media_id = media_id;
	}
	
}
