/*
 * Static helpers for download replies: one tests whether a Content-Type is binary media, the other
 * pulls the file name out of a Content-Disposition header.
 */
package com.bralavan.common.sdk.support.util;

public class AtsUtils {

	private AtsUtils() {
	}

	/**
	 * 素材、媒体下载返回的二进制类型：图片、音频、视频、octet-stream
	 */
	public static boolean isSupportedDownloadContentType(String contentType) {
		if (contentType == null) {
			return false;
		}
		// Lower-casing makes the prefix test case-insensitive, so Image/JPEG is accepted.
		String type = contentType.toLowerCase();
		return type.startsWith("image/") || type.startsWith("audio/") || type.startsWith("video/")
				|| type.startsWith("application/octet-stream");
	}

	/**
	 * 从Content-Disposition中取出filename，没有时返回null
	 */
	public static String getFileName(String contentDisposition) {
		if (contentDisposition == null) {
			return null;
		}
		int index = contentDisposition.indexOf("filename=");
		if (index < 0) {
			return null;
		}
		// Takes the text after filename= up to the next ';', then trims it and strips quotes, e.g.
		// attachment; filename="a.jpg"; size=3 gives a.jpg.
		String fileName = contentDisposition.substring(index + "filename=".length());
		int end = fileName.indexOf(';');
		if (end >= 0) {
			fileName = fileName.substring(0, end);
		}
		return fileName.trim().replace("\"", "");
	}
}
