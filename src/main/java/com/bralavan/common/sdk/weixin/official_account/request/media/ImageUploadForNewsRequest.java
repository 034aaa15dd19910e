/*
 * Uploads an image for use inside news content and sends it as the single multipart file field
 * "media". check() reads the content once and requires it to be non-empty. It accepts only the
 * image/jpeg or image/png MIME types and rejects files over maxFileSizeInByte. Any IOException
 * from reading the content or MIME type is wrapped in ApiRuleException.
 */
package com.bralavan.common.sdk.weixin.official_account.request.media;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.weixin.official_account.WeixinUploadRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.media.ImageUploadForNewsResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于上传图文消息内的图片获取URL
 *
 */
public class ImageUploadForNewsRequest extends WeixinUploadRequest<ImageUploadForNewsResponse>{
	
	/**
	 * Equal to 1,048,576 bytes; a file of exactly this length passes, because only a length
	 * strictly greater is rejected.
	 */
	public static final int maxFileSizeInByte = 1024 * 1024 * 1;
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/media/uploadimg";
	}

	/**
	 * Normal Params
	 * 图片文件,不超过1MB,仅支持jpg/png格式
	 */
	private FileItem media;

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(media, "media");
		
		byte[] bytes = null;
		try{
			bytes = media.getContent();
			CheckUtils.checkNotEmpty(bytes, "media.content");
		}catch(IOException e){
			throw new ApiRuleException(e);
		}
		
		try{
			// The check uses the MIME type reported by media, not a file extension, so an image
			// reported as image/gif fails with code 40035.
			if(!("image/jpeg".equals(media.getMimeType())
					||"image/png".equals(media.getMimeType()))){
				throw new ApiRuleException("40035","client-error:Invalid Arguments:仅支持jpg/png格式");
			}
		}catch(IOException e){
			throw new ApiRuleException(e);
		}
	
		if(bytes.length>maxFileSizeInByte){
			throw new ApiRuleException("40035","client-error:Invalid Arguments:图片大小必须在1MB以下");
		}
	}
	

	@Override
	public Map<String, FileItem> getFileParams() {
		// The key "media" is the multipart field name, and the map holds this one entry only.
		Map<String,FileItem> map = new HashMap<String,FileItem>(1);
		map.put("media", media);
		return map;
	}

	public FileItem getMedia() {
		return media;
	}

	public void setMedia(FileItem media) {
		this.media = media;
	}

	
}
