/*
 * Names the customer-service account a custom message is sent from, and check only requires that
 * kf_account is not empty.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

public class CustomServiceParam  implements WeixinBodyParam{
	private String kf_account;
	
	@Override
	public void check() throws ApiRuleException {	
		CheckUtils.checkNotEmpty(kf_account, "kf_account");
	}

	public String getKf_account() {
		return kf_account;
	}

	public void setKf_account(String kf_account) {
		this.kf_account = kf_account;
	}
	
}
