/*
 * DefaultWeixinClient always sends these requests by POST through WebUtils.doPostWithFile, with
 * the file fields and optional text fields, whatever getHttpMethod returns.
 */
package com.bralavan.common.sdk.weixin.official_account;

import com.bralavan.common.sdk.support.util.FileItem;

import java.util.Map;

public abstract class WeixinUploadRequest<T extends WeixinResponse> extends WeixinRequest<T> {
	
	/**
	 * 获取要添加POST的文件内容，map中key为字段名
	 * @return
	 */
	public abstract Map<String, FileItem> getFileParams();
	
	/**
	 * 获取要添加POST的普通字段内容，map中key为字段名
	 * @return
	 */
	public Map<String, String> getPostTextParams(){
		return null;
	}
	
}
