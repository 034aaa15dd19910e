/*
 * Holds two parameter maps for one request, protocol-required and application URL parameters, and
 * on request merges both into one new map without changing either source.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.util;

import java.util.HashMap;
import java.util.Map;

public class RequestParametersHolder{
	private StringHashMap	protocalMustParams;

	private StringHashMap	appalicationUrlParams;

	public StringHashMap getProtocalMustParams(){
		return protocalMustParams;
	}

	public void setProtocalMustParams(StringHashMap protocalMustParams){
		this.protocalMustParams = protocalMustParams;
	}

	public StringHashMap getApplicationUrlParams(){
		return appalicationUrlParams;
	}

	public void setApplicationUrlParams(StringHashMap appalicationUrlParams){
		this.appalicationUrlParams = appalicationUrlParams;
	}

	/**
	 * Returns a fresh HashMap that is empty when both sources are null or empty. Application
	 * parameters are copied second, so on a duplicate key the application value replaces the
	 * protocol one.
	 */
	public Map<String,String> getAllParams(){
		Map<String,String> params = new HashMap<>();

		if(protocalMustParams != null && !protocalMustParams.isEmpty()){
			params.putAll(protocalMustParams);
		}

		if(appalicationUrlParams != null && !appalicationUrlParams.isEmpty()){
			params.putAll(appalicationUrlParams);
		}

		return params;
	}

}
