/*
 * The top-level menu, whose check requires between 1 and 3 buttons and then runs every button's
 * own check. That check recurses into the buttons' sub-buttons.
 */
package com.bralavan.common.sdk.weixin.official_account.param.menu;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.util.List;

public class MenuParam implements WeixinBodyParam {

	private List<ButtonParam> button;

	public List<ButtonParam> getButton() {
		return button;
	}

	public void setButton(List<ButtonParam> button) {
		this.button = button;
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(button,"button");
		CheckUtils.checkMaxListSize(button, 3, "button");
		// Only the count limit lives here. Per-button rules and the root name limit depend on how
		// each ButtonParam was constructed.
		for (ButtonParam btn : button) {
			btn.check();
		}
	}
	
}
