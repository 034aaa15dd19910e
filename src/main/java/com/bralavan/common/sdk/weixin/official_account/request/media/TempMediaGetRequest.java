/*
 * Fetches a temporary media file by id and types the reply as a stream response. Unlike the
 * JSON-body requests, media_id travels as a URL query parameter built in getUrlParams(), and
 * check() only makes sure it is non-empty.
 */
package com.bralavan.common.sdk.weixin.official_account.request.media;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.WeixinStreamResponse;

import java.util.Map;

/**
 * 用于获取临时素材
 *
 */
public class TempMediaGetRequest extends WeixinRequest<WeixinStreamResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/media/get";
	}

	/**
	 * Normal Params
	 * 媒体文件ID
	 */
	private String media_id;
	
	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(media_id, "media_id");
	}

	@Override
	public Map<String, String> getUrlParams() {
		// The map is sized for its one entry, the media_id query parameter.
		StringHashMap map = new StringHashMap(1);
		map.put("media_id", media_id);
		return map;
	}

	public String getMedia_id() {
		return media_id;
	}

	public void setMedia_id(String media_id) {
		this.media_id = media_id;
	}
	
}
