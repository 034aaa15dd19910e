package com.bralavan.common.sdk.weixin.oauth2;

import com.bralavan.common.sdk.support.exception.ApiRuleException;

import java.io.Serializable;

/**
 * Json Body 参数接口
 */
public interface WxBodyParam extends Serializable {
	/**
	 * 检查参数的合法性
	 * 
	 * @throws ApiRuleException
	 */
	public void check() throws ApiRuleException;
}
