/*
 * Sends HTTP requests through HttpURLConnection and returns the whole body together with its
 * content type, Content-Disposition and headers. Each public method calls open to build a
 * connection with the method, timeouts and caller headers, writes any body, and then read drains
 * the input stream into memory and disconnects. GET uses fixed timeouts and puts parameters in the
 * query string. The two POST variants take their timeouts from the caller and send either JSON
 * text or multipart form data.
 */
package com.bralavan.common.sdk.support.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 基于HttpURLConnection的HTTP工具（http和https均可）
 */
public class WebUtils {

	/**
	 * Milliseconds. Used only by doGet; the POST methods take their own timeouts.
	 */
	private static final int DEFAULT_CONNECT_TIMEOUT = 3000;

	private static final int DEFAULT_READ_TIMEOUT = 15000;

	private WebUtils() {
	}

	/**
	 * 将参数编码为 k=v&k2=v2 形式，没有参数时返回空串
	 */
	public static String buildRequestBodyByParamMap(Map<String, String> params, String charset) throws IOException {
		// Skips entries with a null key or value. Each key and value is URL-encoded in the given
		// charset, e.g. {q:"a b"} in UTF-8 gives q=a+b. Pairs follow the map's iteration order.
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				// The separator goes only before pairs after the first, so skipped entries never
				// leave a stray '&'.
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
						.append(URLEncoder.encode(entry.getValue(), charset));
			}
		}
		return query.toString();
	}

	public static HttpResponse doGet(String url, Map<String, String> params, String charset,
			Map<String, String> headers) throws IOException {
		String query = buildRequestBodyByParamMap(params, charset);
		if (query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		// GET always uses the 3000 ms connect and 15000 ms read defaults.
		HttpURLConnection conn = open(url, "GET", DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT, headers);
		return read(conn);
	}

	public static HttpResponse doPost(String url, String body, String charset, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout, headers);
		// This is set after open, so it replaces any Content-Type passed in headers. The charset
		// named here is also the one used to encode the body.
		conn.setRequestProperty("Content-Type", "application/json;charset=" + charset);
		// Must be set before getOutputStream so the connection accepts a request body.
		conn.setDoOutput(true);
		// The stream closes before read is called, so the whole body is sent first; a null body
		// sends an empty POST.
		try (OutputStream out = conn.getOutputStream()) {
			if (body != null) {
				out.write(body.getBytes(charset));
			}
		}
		return read(conn);
	}

	/**
	 * multipart/form-data 上传，每个参数一个part
	 */
	public static HttpResponse doPostWithFile(String url, Map<String, FileItem> fileParams,
			Map<String, String> textParams, String charset, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		// The nanosecond time varies the boundary between calls; the boundary must not appear
		// inside any part's content.
		String boundary = "----SdkBoundary" + System.nanoTime();
		HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout, headers);
		// Declares the same boundary that separates the parts written below.
		conn.setRequestProperty("Content-Type", "multipart/form-data;charset=" + charset + ";boundary=" + boundary);
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			if (textParams != null) {
				// Text parts are written before file parts. Each part starts with --boundary, then
				// its headers, a blank line, the value and CRLF.
				for (Map.Entry<String, String> entry : textParams.entrySet()) {
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"\r\nContent-Type: text/plain;charset=" + charset + "\r\n\r\n").getBytes(charset));
					out.write(entry.getValue().getBytes(charset));
					out.write("\r\n".getBytes(charset));
				}
			}
			if (fileParams != null) {
				for (Map.Entry<String, FileItem> entry : fileParams.entrySet()) {
					FileItem fileItem = entry.getValue();
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"; filename=\"" + fileItem.getFileName() + "\"\r\nContent-Type: "
							+ fileItem.getMimeType() + "\r\n\r\n").getBytes(charset));
					// File bytes are written raw; the charset applies only to the part headers.
					out.write(fileItem.getContent());
					out.write("\r\n".getBytes(charset));
				}
			}
			// The closing delimiter adds -- after the boundary and ends the body.
			out.write(("--" + boundary + "--\r\n").getBytes(charset));
		}
		return read(conn);
	}

	private static HttpURLConnection open(String url, String method, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		// The URL scheme decides the connection class; only http and https connections pass this
		// cast, and any other scheme throws ClassCastException.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setDoInput(true);
		// Caller headers are applied here, but doPost and doPostWithFile set Content-Type after
		// this call and so override it.
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				conn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
		return conn;
	}

	/**
	 * HTTP错误状态时getInputStream抛出IOException
	 */
	private static HttpResponse read(HttpURLConnection conn) throws IOException {
		// Reads in 4096-byte chunks until the end of the stream, so the whole body is held in
		// memory before anything is returned.
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			int n;
			while ((n = in.read(bytes)) != -1) {
				buf.write(bytes, 0, n);
			}
			// The headers are taken after the body has been read; getContentType returns null when
			// the server sends no Content-Type.
			return new HttpResponse(buf.toByteArray(), conn.getContentType(),
					conn.getHeaderField("Content-Disposition"), conn.getHeaderFields());
		} finally {
			// Runs whether reading succeeds or throws, so the connection is released even on an
			// HTTP error status.
			conn.disconnect();
		}
	}

	/**
	 * Holds one response. The byte array and the header map are the instances passed in, stored
	 * without copying.
	 */
	public static class HttpResponse {

		private final byte[] responseBodyData;

		private final String contentType;

		private final String contentDisposition;

		private final Map<String, List<String>> responseHeaders;

		public HttpResponse(byte[] responseBodyData, String contentType, String contentDisposition,
				Map<String, List<String>> responseHeaders) {
			this.responseBodyData = responseBodyData;
			this.contentType = contentType;
			this.contentDisposition = contentDisposition;
			this.responseHeaders = responseHeaders;
		}

		public byte[] getResponseBodyData() {
			return responseBodyData;
		}

		public String getContentType() {
			return contentType;
		}

		/**
		 * Content-Type 中的charset，没有时为null
		 */
		public String getCharset() {
			if (contentType == null) {
				return null;
			}
			// Splits on ';' and matches the charset= prefix case-insensitively, removing quotes
			// and spaces, e.g. text/html; Charset="GBK" gives GBK. Only the first match is
			// returned.
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring("charset=".length()).replace("\"", "").trim();
				}
			}
			return null;
		}

		public String getContentDisposition() {
			return contentDisposition;
		}

		public Map<String, List<String>> getResponseHeaders() {
			return responseHeaders;
		}
	}
}
