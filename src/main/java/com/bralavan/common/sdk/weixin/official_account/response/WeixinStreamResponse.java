/*
 * A WeixinResponse that carries a downloaded file as a raw byte array together with its file name,
 * both null until set.
 */
package com.bralavan.common.sdk.weixin.official_account.response;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

/**
 * 下载文件的响应：文件内容和文件名
 */
public class WeixinStreamResponse extends WeixinResponse {

	private byte[] data;

	private String filename;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
