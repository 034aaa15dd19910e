/*
 * Serializable request body parameter object that validates itself in check, which may throw
 * ApiRuleException.
 */
package com.bralavan.common.sdk.weixin.official_account;

import com.bralavan.common.sdk.support.exception.ApiRuleException;

import java.io.Serializable;

/**
 * 请求body参数；继承此接口之后，继承类成为对象参数类型
 */
public interface WeixinBodyParam extends Serializable {

	public void check() throws ApiRuleException;
	
}
