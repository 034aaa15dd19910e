/*
 * Marks a request as a multipart upload: DefaultWxOauthClient posts its file items and optional
 * text fields instead of a request body.
 */
package com.bralavan.common.sdk.weixin.oauth2;

import com.bralavan.common.sdk.support.util.FileItem;

import java.util.Map;

/**
 * 上传类型的请求对象
 */
public abstract class WxUploadRequest<T extends WxResponse> extends WxRequest<T> {
	/**
	 * 返回上传的文件列表(关联类型,对应FORM表单的字段名称)
	 */
	public abstract Map<String, FileItem> getFileParams();
	
	public Map<String, String> getPostTextParams(){
		return null;
	}
}
