/*
 * Wraps the media_id of an image message, and check requires it to be non-empty.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

public class ImageParam  implements WeixinBodyParam{
	private String media_id;

	/**
	 * Accepts any value, including null. Emptiness is only rejected when check runs.
	 */
	public ImageParam(String media_id) {
		this.media_id = media_id;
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
