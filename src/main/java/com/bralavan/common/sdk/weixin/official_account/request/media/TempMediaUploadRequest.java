/*
 * Uploads a temporary media file, with the media type placed in the URL and the file in the
 * multipart field "media". check() requires type, media and non-empty content, and wraps any
 * IOException from reading the content in ApiRuleException. Unlike the news-image upload, it
 * checks neither MIME type nor size.
 */
package com.bralavan.common.sdk.weixin.official_account.request.media;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.weixin.official_account.WeixinUploadRequest;
import com.bralavan.common.sdk.weixin.official_account.enums.MediaType;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.media.TempMediaUploadResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 用于上传临时素材
 *
 */
public class TempMediaUploadRequest extends WeixinUploadRequest<TempMediaUploadResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/media/upload";
	}
	
	/**
	 * Normal Params
	 * 媒体文件类型
	 */
	private MediaType type;
	
	/**
	 * Normal Params
	 * 媒体文件
	 */
	private FileItem media;


	@Override
	public Map<String, String> getUrlParams() {
		StringHashMap map = new StringHashMap(1);
		// type.val dereferences type, so calling this with type unset throws NullPointerException;
		// check() rejects that case first.
		map.put("type", type.val);
		return map;
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(type, "type");
		CheckUtils.checkNotEmpty(media, "media");
		
		try{
			// getContent() can throw IOException, which is rethrown as ApiRuleException, so
			// callers of check() deal with a single exception type.
			CheckUtils.checkNotEmpty(media.getContent(), "media.content");
		}catch(IOException e){
			throw new ApiRuleException(e);
		}
	
	}

	@Override
	public Map<String, FileItem> getFileParams() {
		// The file goes under the field name "media", alongside the type carried in the URL.
		Map<String,FileItem> map = new HashMap<String,FileItem>(1);
		map.put("media", media);
		return map;
	}

	public MediaType getType() {
		return type;
	}

	public void setType(MediaType type) {
		this.type = type;
	}

	public FileItem getMedia() {
		return media;
	}

	public void setMedia(FileItem media) {
		this.media = media;
	}
	
	
}
