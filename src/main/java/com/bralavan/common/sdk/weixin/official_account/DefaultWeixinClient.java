/*
 * Sends one API request over HTTP and turns the reply into a typed response. execute picks an
 * ObjectJsonParser for the request's response class. execute0 validates the request, calls
 * sendHttpRequest, converts the body bytes to text or file data, and maps error codes to
 * exceptions. sendHttpRequest builds the URL from the base path, sub path, request URL parameters
 * and, except for a WeixinPubRequest, an access_token parameter; it sends through WebUtils as a
 * POST with files, a POST or a GET. The accessToken field is shared state: fetched lazily on first
 * use and replaceable through setAccessToken.
 */
package com.bralavan.common.sdk.weixin.official_account;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiNetworkException;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.AtsUtils;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.support.util.SdkUtils;
import com.bralavan.common.sdk.support.util.WebUtils;
import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;
import com.bralavan.common.sdk.weixin.official_account.exception.ApiInvalidAccessTokenException;
import com.bralavan.common.sdk.weixin.official_account.exception.ApiInvalidSecretException;
import com.bralavan.common.sdk.weixin.official_account.internal.parser.json.ObjectJsonParser;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.RequestParametersHolder;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.request.token.TokenRequest;
import com.bralavan.common.sdk.weixin.official_account.response.WeixinStreamResponse;
import com.bralavan.common.sdk.weixin.official_account.response.token.TokenResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultWeixinClient implements WeixinClient {

	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	public static final String ACCESS_TOKEN = "access_token";

	protected String appId;

	protected String appSecret;

	/**
	 * Null or empty means no token yet; sendHttpRequest then calls initAccessToken before any
	 * request that needs one.
	 */
	protected String accessToken;

	protected int connectTimeout = WeixinConstants.DEFAULT_CONNECT_TIMEOUT;

	protected int readTimeout = WeixinConstants.DEFAULT_READ_TIMEOUT;

	/**
	 * When false, a failed response that is not a token error or the system errcode is logged and
	 * returned instead of thrown.
	 */
	protected boolean throwIfApiError = true;

	protected boolean needCheckRequest = true;

	/**
	 * When false, no parser is built; the response class is instantiated reflectively with only
	 * the raw body set.
	 */
	protected boolean needEnableParser = true;

	public DefaultWeixinClient(String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
	}

	public DefaultWeixinClient(String appId, String appSecret,
			int connectTimeout, int readTimeout) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/**
	 * Calls this.execute, so a subclass's overriding execute also handles the token request; the
	 * returned token is stored and sent as access_token afterwards.
	 */
	public String initAccessToken() {
		TokenRequest request = new TokenRequest(appId, appSecret);
		TokenResponse response = this.execute(request);
		this.accessToken = response.getToken().getAccess_token();
		return this.accessToken;
	}

	public <T extends WeixinResponse> T execute(WeixinRequest<T> request)
			throws ApiException {
		// A new parser is built per call; with the parser disabled, the null parser is never
		// dereferenced because execute0 takes its reflective branches.
		WeixinParser<T> parser = null;
		if (needEnableParser) {
			parser = new ObjectJsonParser<T>(request.getResponseClass());
		}
		return execute0(request, parser);
	}

	/**
	 * 真正的请求执行处
	 */
	@SuppressWarnings("unchecked")
	private <T extends WeixinResponse> T execute0(WeixinRequest<T> request,
			WeixinParser<T> parser) throws ApiRuleException,
			ApiNetworkException, ApiException {

		T sdkResponse = null;

		Class<T> responseClass = request.getResponseClass();

		// check runs before any network I/O, so an ApiRuleException from the request costs no HTTP
		// call.
		if (this.needCheckRequest) {
			request.check();
		}

		Map<String, Object> httpResultMap = sendHttpRequest(request);
		if (httpResultMap == null) {
			return null;
		}
		WebUtils.HttpResponse httpResponse = (WebUtils.HttpResponse) httpResultMap
				.get("response");
		String responseBody = null;
		// response中容纳了body的bytes，需要string body时再按字符集转化
		byte[] responseBodyData = httpResponse.getResponseBodyData();
		// A stream request whose body is not a supported download type and is bracketed like a
		// JSON object or array is treated as an error message and parsed as text.
		if (WeixinStreamResponse.class.isAssignableFrom(responseClass)) {
			// 下载内容
			if (!AtsUtils.isSupportedDownloadContentType(httpResponse
					.getContentType()) && responseBodyData.length > 0
					&& ((responseBodyData[0] == '{' && responseBodyData[responseBodyData.length - 1] == '}') || (responseBodyData[0] == '[' && responseBodyData[responseBodyData.length - 1] == ']'))) {
				// 文本的返回
				try {
					// Without a charset from the response, new String decodes with the platform
					// default charset.
					if (httpResponse.getCharset() == null) {
						responseBody = new String(responseBodyData);
					} else {
						responseBody = new String(responseBodyData, httpResponse
								.getCharset());
					}
				} catch (UnsupportedEncodingException e) {
					throw new ApiException(e);
				}

				if (needEnableParser) {
					sdkResponse = parser.parse(responseBody);
					sdkResponse.setResponseBody(responseBody);
				} else {
					try {
						sdkResponse = responseClass.newInstance();
						sdkResponse.setResponseBody(responseBody);
					} catch (Exception e) {
						throw new ApiException(e);
					}
				}
			} else {
				// 下载的返回
				WeixinStreamResponse streamResponse = null;
				// A real download needs a WeixinStreamResponse class with an accessible
				// no-argument constructor. It gets the raw bytes and the file name from
				// Content-Disposition, while responseBody stays null.
				try {
					sdkResponse = responseClass.newInstance();
					streamResponse = (WeixinStreamResponse) sdkResponse;
				} catch (Exception e) {
					throw new ApiException(e);
				}
				streamResponse.setData(responseBodyData);
				streamResponse.setFilename(AtsUtils.getFileName(httpResponse
						.getContentDisposition()));
			}
		} else {
			// 普通的返回
			try {
				if (httpResponse.getCharset() == null) {
					responseBody = new String(responseBodyData);
				} else {
					responseBody = new String(responseBodyData, httpResponse
							.getCharset());
				}
			} catch (UnsupportedEncodingException e) {
				throw new ApiException(e);
			}
			if (needEnableParser) {
				if (logger.isDebugEnabled()) {
					logger.debug(responseBody);
				}
				sdkResponse = parser.parse(responseBody);
				sdkResponse.setResponseBody(responseBody);
			} else {
				try {
					sdkResponse = responseClass.newInstance();
					sdkResponse.setResponseBody(responseBody);
				} catch (Exception e) {
					throw new ApiException(e);
				}
			}
		}
		// Headers, request body and URL parameters from the HTTP result are set on every response,
		// downloads included, so callers can see what was sent.
		sdkResponse.setResponseHeaderMap(httpResponse.getResponseHeaders());

		sdkResponse.setRequestBody((String) httpResultMap.get("requestBody"));
		sdkResponse
				.setUrlParamMap((StringHashMap) httpResultMap.get("urlParamMap"));

		// Token errors throw regardless of throwIfApiError. For a WeixinPubRequest, which carries
		// no access_token, the invalid-credential errcode becomes ApiInvalidSecretException.
		// Otherwise it, the expired-token code and the illegal-token code become
		// ApiInvalidAccessTokenException, which AutoRetryWeixinClient answers by swapping tokens.
		if (!sdkResponse.isRequestSuccess()) {
			String errcode = sdkResponse.getErrcode();
			if (WeixinConstants.ERRCODE_INVALID_CREDENTIAL.equals(errcode)) {
				if (request instanceof WeixinPubRequest) {
					throw new ApiInvalidSecretException(errcode, sdkResponse
							.getErrmsg());
				}
				throw new ApiInvalidAccessTokenException(errcode, sdkResponse
						.getErrmsg());
			} else if (WeixinConstants.ERRCODE_EXPIRED_ACCESS_TOKEN.equals(errcode)) {
				throw new ApiInvalidAccessTokenException(errcode, sdkResponse
						.getErrmsg());
			} else if (WeixinConstants.ERRCODE_ILLEGAL_ACCESS_TOKEN.equals(errcode)) {
				throw new ApiInvalidAccessTokenException(errcode, sdkResponse
						.getErrmsg());
			}
			// The system-error errcode is always thrown, so a retrying caller sees it as an
			// exception even when throwIfApiError is false.
			if (this.throwIfApiError || WeixinConstants.SYSTEM_ERROR_CODE_VALUE.equals(errcode)) {
				throw new ApiException(errcode, sdkResponse.getErrmsg(),
						responseBody);
			} else {
				logger.error("sdkResponse: "
						+ JsonUtils.toJSONString(sdkResponse));
			}
		}
		return sdkResponse;
	}

	/**
	 * 发送HTTP请求,并返回包含响应、请求body和URL参数的结果Map
	 * 
	 * @throws ApiException
	 */
	public <T extends WeixinResponse> Map<String, Object> sendHttpRequest(
			WeixinRequest<T> request) throws ApiException {
		// The keys "response", "requestBody" and "urlParamMap" are read back by execute0 under the
		// same names.
		Map<String, Object> result = new HashMap<String, Object>();

		// 请求的参数列表
		RequestParametersHolder requestHolder = new RequestParametersHolder();

		// 业务参数
		StringHashMap urlParamMap = null;
		Map<String, String> urlParams = request.getUrlParams();
		// A StringHashMap from the request is used as is, so that same map object is later set on
		// the response; any other map is copied.
		if (urlParams == null) {
			urlParamMap = new StringHashMap(0);
		} else if (urlParams instanceof StringHashMap) {
			urlParamMap = (StringHashMap) urlParams;
		} else {
			urlParamMap = new StringHashMap(urlParams);
		}
		requestHolder.setApplicationUrlParams(urlParamMap);
		// Requests marked WeixinPubRequest skip the token entirely, so they can be sent before any
		// token exists.
		if (!(request instanceof WeixinPubRequest)) {
			if (this.accessToken == null || this.accessToken.length() == 0) {
				this.initAccessToken();
			}
			CheckUtils.checkNotEmpty(this.accessToken, ACCESS_TOKEN);
			// 添加协议级请求参数 access_token
			StringHashMap protocalMustParams = new StringHashMap(1);
			protocalMustParams.put(ACCESS_TOKEN, this.accessToken);
			requestHolder.setProtocalMustParams(protocalMustParams);
		}

		// 拼接请求地址
		StringBuilder requestUrl = new StringBuilder(request.getApiBasePath())
				.append(request.getApiSubPath());

		StringBuilder urlWithUrlParams = new StringBuilder(requestUrl);

		try {
			String sysMustQuery = null;
			if (requestHolder.getProtocalMustParams() != null) {
				sysMustQuery = WebUtils.buildRequestBodyByParamMap(requestHolder
						.getProtocalMustParams(), WeixinConstants.CHARSET_UTF8);
			}
			String appUrlQuery = WebUtils.buildRequestBodyByParamMap(
					requestHolder.getApplicationUrlParams(), WeixinConstants.CHARSET_UTF8);
			// The '?' is appended even with no parameters. Example: token T and URL params {a=1}
			// give base + sub + "?access_token=T&a=1", while a pub request without params gives
			// base + sub + "?".
			urlWithUrlParams.append("?");
			if (sysMustQuery != null) {
				urlWithUrlParams.append(sysMustQuery);
			}
			if (appUrlQuery != null && appUrlQuery.length() > 0) {
				if (sysMustQuery != null) {
					urlWithUrlParams.append("&");
				}
				urlWithUrlParams.append(appUrlQuery);
			}
		} catch (IOException e) {
			throw new ApiException(e);
		}

		// 请求的body
		String requestBody = request.getRequestBody();
		// 具体的发请求处
		WebUtils.HttpResponse response = null;
		try {
			HttpMethod httpMethod = request.getHttpMethod();
			// A GET that has a body is sent as POST, since only the POST path passes a body.
			if (HttpMethod.GET == httpMethod && requestBody != null) {
				httpMethod = HttpMethod.POST;
			}
			// Upload requests always go out as POST with file and text fields, whatever
			// getHttpMethod returns.
			if (request instanceof WeixinUploadRequest) {
				WeixinUploadRequest<T> uploadRequest = (WeixinUploadRequest<T>) request;
				Map<String, FileItem> fileParams = SdkUtils
						.cleanupMap(uploadRequest.getFileParams());
				Map<String, String> postTextParams = SdkUtils
						.cleanupMap(uploadRequest.getPostTextParams());
				// 有文件上传参数的请求，以POST方式上传文件
				response = WebUtils.doPostWithFile(urlWithUrlParams
						.toString(), fileParams, postTextParams, WeixinConstants.CHARSET_UTF8,
						connectTimeout, readTimeout, request.getHeaderMap());
			} else {
				switch (httpMethod) {
				case POST:
					response = WebUtils.doPost(urlWithUrlParams
							.toString(), requestBody, WeixinConstants.CHARSET_UTF8, connectTimeout,
							readTimeout, request.getHeaderMap());
					break;
				case GET:
				// Any method other than POST falls to GET, which sends requestUrl without the
				// query string and passes all holder parameters to WebUtils.doGet instead.
				default:
					response = WebUtils.doGet(requestUrl.toString(),
							requestHolder.getAllParams(), WeixinConstants.CHARSET_UTF8, request
									.getHeaderMap());
				}
			}
		} catch (IOException e) {
			// AutoRetryWeixinClient retries this exception type without checking any errcode.
			throw new ApiNetworkException(e);
		}
		result.put("response", response);
		result.put("requestBody", requestBody);
		result.put("urlParamMap", urlParamMap);
		return result;
	}

	public void setNeedCheckRequest(boolean needCheckRequest) {
		this.needCheckRequest = needCheckRequest;
	}

	public void setNeedEnableParser(boolean needEnableParser) {
		this.needEnableParser = needEnableParser;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAppId() {
		return appId;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public boolean isNeedCheckRequest() {
		return needCheckRequest;
	}

	public boolean isNeedEnableParser() {
		return needEnableParser;
	}

	public boolean isThrowIfApiError() {
		return throwIfApiError;
	}

	/**
	 * AutoRetryWeixinClient also reads this flag to decide whether its final failure is thrown or
	 * the last response returned.
	 */
	public void setThrowIfApiError(boolean throwIfApiError) {
		this.throwIfApiError = throwIfApiError;
	}

}
