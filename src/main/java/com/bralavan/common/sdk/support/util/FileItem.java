/*
 * Holds one upload's name, bytes and MIME type for multipart posting. getContent returns the
 * stored array itself, so changes made to it after construction appear in what doPostWithFile
 * writes.
 */
package com.bralavan.common.sdk.support.util;

import java.io.IOException;

/**
 * 上传的文件：文件名、内容和MIME类型
 */
public class FileItem {

	private final String fileName;

	private final byte[] content;

	private final String mimeType;

	public FileItem(String fileName, byte[] content, String mimeType) {
		this.fileName = fileName;
		this.content = content;
		this.mimeType = mimeType;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getContent() throws IOException {
		return content;
	}

	public String getMimeType() throws IOException {
		return mimeType;
	}
}
