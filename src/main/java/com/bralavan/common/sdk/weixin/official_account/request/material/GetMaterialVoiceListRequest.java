/*
 * Builds the JSON body for listing permanent voice materials one page at a time, with paging
 * checked first. check() must run before getRequestBody(), because it fills a null offset with 0
 * and rejects a missing count or one outside 1 to 20. Without it, StringBuilder would append the
 * text null into the JSON. The type field is always the voice value, so no other material kind can
 * be listed through this class.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinRequest;
import com.bralavan.common.sdk.weixin.official_account.enums.MediaType;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.response.material.GetMaterialVoiceListResponse;

/**
 * 
 * 用于获取语音素材列表
 *
 */
public class GetMaterialVoiceListRequest extends WeixinRequest<GetMaterialVoiceListResponse>{
	
	@Override
	public String getApiSubPath() {
		return "/cgi-bin/material/batchget_material";
	}

	/**
	 * 素材的偏移位置，0表示从第一个素材返回
	 */
	private Integer offset;
	
	/**
	 * 返回素材的数量，取值在1到20之间
	 */
	private Integer count;

	@Override
	public String getRequestBody() {
		StringBuilder body = new StringBuilder(64);
		body.append("{");
		body.append("\"type\":\"").append(MediaType.voice.val).append("\",");
		body.append("\"offset\":").append(offset).append(",");
		body.append("\"count\":").append(count);
		body.append("}");
		return body.toString();
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(count, "count");
		// This default changes the request itself, so a later getRequestBody() with offset unset
		// and count 5 writes "offset":0,"count":5.
		if(offset==null){
			offset = 0;
		}
		CheckUtils.checkMinValue(offset, 0, "offset");
		
		CheckUtils.checkMinValue(count, 1, "count");
		CheckUtils.checkMaxValue(count, 20, "count");
	}
	
	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
