/*
 * Sends one payment API request over HTTP and turns the XML reply into a typed response bean.
 * execute0 checks the request and merges its parameters with the app id, merchant id, a fresh
 * nonce and a signature. It then serializes the map to XML with XStream and posts it, using either
 * the plain HTTP client or the one carrying the client certificate. The reply is read in the
 * charset from its Content-Type and its signature is verified when the request asks for that. The
 * parser then builds the bean, which also keeps both raw bodies. Both HTTP clients are built once
 * in the constructor and shared by every call.
 */
package com.bralavan.common.sdk.weixin.pay;

import com.thoughtworks.xstream.XStream;
import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiNetworkException;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.StringUtils;
import com.bralavan.common.sdk.weixin.pay.constant.WeixinPayConstants;
import com.bralavan.common.sdk.weixin.pay.internal.parser.xml.ObjectXmlParser;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.pay.internal.util.WeixinPayUtil;
import com.bralavan.common.sdk.weixin.pay.internal.util.XStreamFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 微信支付客户端
 *
 */
public class DefaultWeixinPayClient implements WeixinPayClient {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	protected final String appid;
	protected final String appSecret;
	protected final String mchId;

	public final static String appidName = "appid";
	public final static String mchIdName = "mch_id";
	public final static String nonceStrName = "nonce_str";
	public final static String signName = "sign";

	/**
	 * Always created, and used for requests that do not need the client certificate.
	 */
	protected final CloseableHttpClient httpClient;
	/**
	 * Null unless a key store stream was given. Requests whose isNeedKeyStore is true fail before
	 * sending when it is null.
	 */
	protected final CloseableHttpClient httpClientWithKeyStore;

	/**
	 * @param keyStoreInstream
	 *            pkcs12格式
	 * @param keyStorePassword
	 */
	public DefaultWeixinPayClient(String appid, String appSecret, String mchId, InputStream keyStoreInstream,
			String keyStorePassword) {
		this.appid = appid;
		this.appSecret = appSecret;
		this.mchId = mchId;
		CloseableHttpClient httpClient = HttpClients.createDefault();
		CloseableHttpClient httpClientWithKeyStore = null;
		if (keyStoreInstream != null) {
			if (keyStorePassword == null) {
				throw new NullPointerException("keyStorePassword shuld not be null, when keyStoreInstream!=null.");
			}
			try {
				// The stream must hold PKCS12 data, and the same password unlocks both the store
				// and the private key inside it.
				KeyStore keyStore = KeyStore.getInstance("PKCS12");
				char[] keyStorePasswordChars = keyStorePassword.toCharArray();
				keyStore.load(keyStoreInstream, keyStorePasswordChars);
				SSLContext sslContext = SSLContexts.custom().loadKeyMaterial(keyStore, keyStorePasswordChars).build();

				// Allow TLSv1.2 protocol only
				SSLConnectionSocketFactory sslConnectionSocketFactory = new SSLConnectionSocketFactory(sslContext,
						new String[] { "TLSv1.2" }, null, SSLConnectionSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

				httpClientWithKeyStore = HttpClients.custom().setSSLSocketFactory(sslConnectionSocketFactory).build();
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				// The constructor takes ownership of the stream and closes it whether loading
				// succeeds or fails; a close failure is ignored.
				if (keyStoreInstream != null) {
					try {
						keyStoreInstream.close();
					} catch (IOException e) {
					}
				}
			}
		}
		this.httpClient = httpClient;
		this.httpClientWithKeyStore = httpClientWithKeyStore;
	}

	public DefaultWeixinPayClient(String appid, String appSecret, String mchId, String keyStoreFilePath,
			String keyStorePassword) throws FileNotFoundException {
		// FileInputStream throws FileNotFoundException if the path cannot be opened, and the
		// constructor above closes the stream it opens.
		this(appid, appSecret, mchId, new FileInputStream(keyStoreFilePath), keyStorePassword);
	}

	public DefaultWeixinPayClient(String appid, String appSecret, String mchId) {
		this(appid, appSecret, mchId, (InputStream) null, null);
	}

	protected int connectTimeout = WeixinPayConstants.DEFAULT_CONNECT_TIMEOUT;
	protected int readTimeout = WeixinPayConstants.DEFAULT_READ_TIMEOUT;
	/**
	 * Also read by AutoRetryWeixinPayClient to decide whether exhausted attempts end in an
	 * exception or a returned response.
	 */
	protected boolean throwIfApiError = true;

	protected boolean needCheckRequest = true;

	/**
	 * 设置是否使用sdk检查请求中的必填字段<br>
	 * 默认需要检查
	 * 
	 * @param needCheckRequest
	 *            默认true
	 */
	public void setNeedCheckRequest(boolean needCheckRequest) {
		this.needCheckRequest = needCheckRequest;
	}

	/**
	 * 是否已打开sdk检查请求中的必填字段功能
	 * 
	 * @return isNeedCheckRequest
	 */
	public boolean isNeedCheckRequest() {
		return needCheckRequest;
	}

	public boolean isThrowIfApiError() {
		return throwIfApiError;
	}

	public void setThrowIfApiError(boolean throwIfApiError) {
		this.throwIfApiError = throwIfApiError;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	@Override
	public <T extends WeixinPayResponse> T execute(WeixinPayRequest<T> request) throws ApiException {
		return execute0(request, new ObjectXmlParser<T>(request.getResponseClass()));
	}

	@SuppressWarnings("unchecked")
	private <T extends WeixinPayResponse> T execute0(WeixinPayRequest<T> request, WeixinPayParser<T> parser)
			throws ApiRuleException, ApiNetworkException, ApiException {
		if (needCheckRequest) {
			request.check();
		}
		// Checked before any parameters are built, so a certificate-only request never goes out
		// over the plain client.
		if (request.isNeedKeyStore() && httpClientWithKeyStore == null) {
			throw new ApiException(request.getClass().getName() + " needKeyStore, KeyStore should must not be null.");
		}

		// 系统参数放进去
		StringHashMap requestParamMap = request.getParamMap();
		// Capacity hint for the four entries added below: app id, merchant id, nonce and
		// signature.
		int systemParamSize = 4;
		StringHashMap allParamMap;
		if (requestParamMap != null) {
			allParamMap = new StringHashMap(requestParamMap.size() + systemParamSize);
			allParamMap.putAll(requestParamMap);
		} else {
			allParamMap = new StringHashMap(systemParamSize);
		}
		// 系统参数
		String nonceStr = WeixinPayUtil.buildNonceStr();
		String appidName = request.getAppidName();
		if (appidName == null || appidName.length() == 0) {
			appidName = DefaultWeixinPayClient.appidName;
		}
		String mchIdName = request.getMchIdName();
		if (mchIdName == null || mchIdName.length() == 0) {
			mchIdName = DefaultWeixinPayClient.mchIdName;
		}
		// Put after putAll, so these system values replace any same-named entries from the request
		// map.
		allParamMap.put(appidName, appid);
		allParamMap.put(mchIdName, mchId);
		allParamMap.put(nonceStrName, nonceStr);
		// The signature is computed over every entry put so far and added last, so it does not
		// cover itself.
		String sign = WeixinPayUtil.buildSign(appSecret, allParamMap);
		allParamMap.put(signName, sign);

		// 通讯请求
		CloseableHttpClient httpClient = this.httpClient;
		if (request.isNeedKeyStore()) {
			httpClient = this.httpClientWithKeyStore;
		}
		HttpPost httpPost = new HttpPost(request.getApiBasePath() + request.getApiSubPath());

		XStream xStream = XStreamFactory.getXStream(false, logger.isInfoEnabled());
		String requestBody = xStream.toXML(allParamMap);
		HttpEntity requestEntity = new StringEntity(requestBody, "UTF-8");
		httpPost.setEntity(requestEntity);
		// Timeouts come from the fields and are set on each request rather than on the shared
		// clients.
		httpPost.setConfig(RequestConfig.custom().setConnectTimeout(connectTimeout).setSocketTimeout(readTimeout).build());
		if (logger.isInfoEnabled()) {
			logger.info(httpPost.getRequestLine().toString());
			logger.info("requestBody:\n" + requestBody);
		}
		CloseableHttpResponse httpResponse = null;

		T sdkResponse = null;
		try {
			httpResponse = httpClient.execute(httpPost);
			StatusLine statusLine = httpResponse.getStatusLine();
			if (logger.isInfoEnabled()) {
				logger.info(statusLine.toString());
			}
			// Non-200 statuses become ApiNetworkException, which the retrying client treats as
			// retryable, unlike the plain ApiException used for a missing body.
			if (statusLine.getStatusCode() != 200) {
				throw new ApiNetworkException(statusLine.getStatusCode() + " " + statusLine.getReasonPhrase());
			}
			HttpEntity responseEntity = httpResponse.getEntity();
			if (responseEntity == null) {
				throw new ApiException("no result return.");
			}
			// Falls back to UTF-8 when there is no Content-Type header, when it has no value, or
			// when the parsed charset is empty.
			String charset = "UTF-8";
			if (responseEntity.getContentType() != null) {
				if (responseEntity.getContentType().getValue() != null) {
					charset = getResponseCharset(responseEntity.getContentType().getValue());
					if (charset.length() == 0) {
						charset = "UTF-8";
					}
				}
			}

			// 内容长度未知时为-1
			StringBuilder responseBodyBuf = new StringBuilder(Math.max(0, (int) responseEntity.getContentLength()));
			// 按字符读取，避免多字节字符被缓冲区边界截断
			Reader contentReader = new InputStreamReader(responseEntity.getContent(), charset);
			int len = -1;
			char[] buf = new char[2048];
			while ((len = contentReader.read(buf)) != -1) {
				responseBodyBuf.append(buf, 0, len);
			}
			String responseBody = responseBodyBuf.toString();
			if (logger.isInfoEnabled()) {
				logger.info("responseBody:\n" + responseBody);
			}
			@SuppressWarnings("unchecked")
			StringHashMap responseBodyMap = (StringHashMap) xStream.fromXML(responseBody);
			// The sign field is removed before re-signing because the signature covers only the
			// other fields. The check is skipped when the request disables it or the return code
			// is not the success value.
			String responseBodySignFromResponse = responseBodyMap.remove(signName);
			String returnCode = responseBodyMap.get(WeixinPayConstants.RETURN_CODE_NAME);
			if (request.isResponseSign()
					&& WeixinPayConstants.SUCCESS_RETURN_CODE_VALUE.equals(returnCode)) {
				String responseBodySign = WeixinPayUtil.buildSign(appSecret, responseBodyMap);
				// 验签
				if (!responseBodySign.equals(responseBodySignFromResponse)) {
					logger.error("response sign not match", responseBody);
					throw new ApiException("response sign not match.");
				}
			}
			// 解析body
			sdkResponse = parser.parse(responseBody);

			sdkResponse.setResponseBody(responseBody);
			sdkResponse.setRequestBody(requestBody);
		} catch (IOException e) {
			throw new ApiNetworkException(e);
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new ApiException(e);
		} finally {
			// The response is closed on every path to release the connection, and a close error is
			// ignored.
			if (httpResponse != null) {
				try {
					httpResponse.close();
				} catch (IOException e) {
				}
			}
		}
		return sdkResponse;
	}

	/**
	 * 获取响应报文的charset
	 * 
	 * @param contentType
	 * @return
	 */
	protected String getResponseCharset(String contentType) {
		// Splits the header on ';' and uses only the first parameter starting with "charset". For
		// example, "text/xml; charset=GBK" gives "GBK", while "text/xml; charset=" or a header
		// with no such parameter keeps UTF-8.
		String charset = "UTF-8";
		if (!StringUtils.isEmpty(contentType)) {
			String[] params = contentType.split(";");
			for (String param : params) {
				param = param.trim();
				if (param.startsWith("charset")) {
					String[] pair = param.split("=", 2);
					if (pair.length == 2) {
						if (!StringUtils.isEmpty(pair[1])) {
							charset = pair[1].trim();
						}
					}
					break;
				}
			}
		}
		return charset;
	}
}
