/*
 * Carries a card id and its extension for a card message. check requires both and then runs the
 * extension's own check. The getter returns the extension as a string built with JsonUtils rather
 * than as the object.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

public class WxCardParam  implements WeixinBodyParam{
	private String card_id;
	private CardExtParam card_ext;

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(card_id, "card_id");
		CheckUtils.checkNotEmpty(card_ext, "card_ext");
		card_ext.check();
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	/**
	 * Returns the String from JsonUtils.toJSONString, or null when unset. The setter takes a
	 * CardExtParam, so the getter and setter types differ.
	 */
	public String getCard_ext() {
		if(card_ext == null){
			return null;
		}
		return JsonUtils.toJSONString(card_ext);
	}

	public void setCard_ext(CardExtParam card_ext) {
		this.card_ext = card_ext;
	}
	
	
}
