/*
 * A menu shown only to users matching a rule. check requires 1 to 3 buttons and a matchrule. It
 * validates the rule first and then each button, so a bad rule is reported before any button
 * error.
 */
package com.bralavan.common.sdk.weixin.official_account.param.menu.conditional;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.param.menu.ButtonParam;

import java.util.List;

public class ConditionalMenuParam implements WeixinBodyParam {
    private List<ButtonParam> button;
	/**
	 * Required by check, and it must set at least one condition.
	 */
	private MatchRuleParam matchrule;
	public List<ButtonParam> getButton() {
		return button;
	}
	public void setButton(List<ButtonParam> button) {
		this.button = button;
	}
	public MatchRuleParam getMatchrule() {
		return matchrule;
	}
	public void setMatchrule(MatchRuleParam matchrule) {
		this.matchrule = matchrule;
	}
	
	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(button,"button");
		CheckUtils.checkMaxListSize(button, 3, "button");
		
		CheckUtils.checkNotEmpty(matchrule,"matchrule");
		// Runs before the button loop, so a rule error is raised even when a button would also
		// fail.
		matchrule.check();
		
		for (ButtonParam btn : button) {
			btn.check();
		}
	}
}
