/*
 * Sends one request to the WeChat API and turns the reply into a typed response. execute picks a
 * JSON parser for the request's response class, and execute0 fills in a missing appid and secret,
 * runs the request's check and calls sendHttpRequest. sendHttpRequest builds the URL, chooses GET,
 * POST or multipart upload, and returns the HTTP reply together with the sent body and URL params
 * in a map. execute0 then builds either a parsed response or, for stream responses, a binary one,
 * copies headers and request data onto it, and turns failed errcodes into exceptions.
 */
package com.bralavan.common.sdk.weixin.oauth2;

import com.bralavan.common.sdk.support.enums.HttpMethod;
import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiNetworkException;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.AtsUtils;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.support.util.SdkUtils;
import com.bralavan.common.sdk.support.util.WebUtils;
import com.bralavan.common.sdk.weixin.oauth2.exception.ApiInvalidAccessTokenException;
import com.bralavan.common.sdk.weixin.oauth2.exception.ApiInvalidOpenidException;
import com.bralavan.common.sdk.weixin.oauth2.internal.parser.json.ObjectJsonParser;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.RequestParametersHolder;
import com.bralavan.common.sdk.weixin.oauth2.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.oauth2.response.WxStreamResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultWxOauthClient implements WxOauthClient {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	protected String appid;

	protected String appSecret;

	protected int connectTimeout = 3000;

	protected int readTimeout = 15000;

	/**
	 * When false, a failed response whose errcode has no dedicated exception and is not "-1" is
	 * logged and returned instead of thrown; AutoRetryWxOauthClient reads this flag too.
	 */
	protected boolean throwIfApiError = true;

	protected boolean needCheckRequest = true;

	/**
	 * When false, execute passes no parser and execute0 builds a bare response instance holding
	 * only the raw body text.
	 */
	protected boolean needEnableParser = true;

	public DefaultWxOauthClient(String appid, String appSecret) {
		this.appid = appid;
		this.appSecret = appSecret;
	}

	public DefaultWxOauthClient(String appid, String appSecret, int connectTimeout, int readTimeout) {
		this(appid, appSecret);
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	public <T extends WxResponse> T execute(WxRequest<T> request) throws ApiException {
		WxParser<T> parser = null;
		if (needEnableParser) {
			parser = new ObjectJsonParser<T>(request.getResponseClass());
		}
		return execute0(request, parser);
	}

	private <T extends WxResponse> T execute0(WxRequest<T> request, WxParser<T> parser) throws ApiRuleException, ApiNetworkException,
			ApiException {
		// 自动补全appId
		if (request instanceof WxAppidRequest) {
			WxAppidRequest appidRequest = (WxAppidRequest) request;
			// Only a null appid is replaced, and the request object itself is changed, so a reused
			// or retried request keeps the filled value.
			if (appidRequest.getAppid() == null) {
				appidRequest.setAppid(appid);
			}
		}

		// 自动补全appSecret
		if (request instanceof WxAppSecretRequest) {
			WxAppSecretRequest secretRequest = (WxAppSecretRequest) request;
			if (secretRequest.getSecret() == null) {
				secretRequest.setSecret(appSecret);
			}
		}

		Class<T> responseClass = request.getResponseClass();

		if (needCheckRequest) {
			// Runs before any network traffic, so a request that fails its check is never sent.
			request.check();
		}
		Map<String, Object> httpResultMap = sendHttpRequest(request);

		if (httpResultMap == null) {
			return null;
		}
		T sdkResponse = null;

		WebUtils.HttpResponse httpResponse = (WebUtils.HttpResponse) httpResultMap.get("response");

		String responseBody = null;
		byte[] responseBodyData = httpResponse.getResponseBodyData();

		// 构造二进制流类型的response
		if (WxStreamResponse.class.isAssignableFrom(responseClass)) {
			// 通过content-type及首尾字符判断返回的是否为JSON格式的错误信息
			if (!(AtsUtils.isSupportedDownloadContentType(httpResponse.getContentType())) && responseBodyData.length > 0 && ((responseBodyData[0] == '{' && responseBodyData[responseBodyData.length-1] == '}')
					|| (responseBodyData[0] == '[' && responseBodyData[responseBodyData.length-1] == ']'))) {
				// 错误信息走这里
				responseBody = null;
				// The body is treated as JSON error text when the content type is not a supported
				// download type and the first and last bytes form a matching {} or [] pair; an
				// empty body goes to the binary branch with zero bytes. Without a declared
				// charset, the platform default charset decodes it.
				try {
					if (httpResponse.getCharset() == null) {
						responseBody = new String(responseBodyData);
					} else {
						responseBody = new String(responseBodyData, httpResponse.getCharset());
					}
				} catch (UnsupportedEncodingException e) {
					throw new ApiException(e);
				}

				if (needEnableParser) {
					sdkResponse = parser.parse(responseBody);
					sdkResponse.setResponseBody(responseBody);
				} else {
					// With the parser off, the response is a bare instance holding only the raw body.
					try {
						sdkResponse = responseClass.newInstance();
						sdkResponse.setResponseBody(responseBody);
					} catch (Exception e) {
						throw new ApiException(e);
					}
				}
			} else {
				// In the binary branch the raw bytes and the filename from Content-Disposition go
				// onto the response, and responseBody stays null, so no body is set on it or
				// passed to an error exception.
				WxStreamResponse streamResponse = null;

				// 构造Response
				try {
					// newInstance needs an accessible no-argument constructor on the response
					// class; any failure, including the cast to WxStreamResponse, becomes an
					// ApiException.
					sdkResponse = responseClass.newInstance();
					streamResponse = (WxStreamResponse) sdkResponse;
				} catch (Exception e) {
					throw new ApiException(e);
				}

				// 设置二进制数据
				streamResponse.setData(responseBodyData);
				// 取得文件名
				streamResponse.setFilename(AtsUtils.getFileName(httpResponse.getContentDisposition()));
			}
		} else {
			try {
				if (httpResponse.getCharset() == null) {
					responseBody = new String(responseBodyData);
				} else {
					responseBody = new String(responseBodyData, httpResponse.getCharset());
				}
			} catch (UnsupportedEncodingException e) {
				throw new ApiException(e);
			}
			// 创建 Response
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
		// 补充一些response信息
		sdkResponse.setResponseHeaderMap(httpResponse.getResponseHeaders());
		// These keys must match the ones sendHttpRequest writes into its result map.
		sdkResponse.setRequestBody((String) httpResultMap.get("requestBody"));
		sdkResponse.setUrlParamMap((StringHashMap) httpResultMap.get("urlParamMap"));

		if (!sdkResponse.isRequestSuccess()) {
			// The codes below are thrown as their own exception types whatever throwIfApiError
			// says, and none is in AutoRetryWxOauthClient's default retry set, so they end its
			// loop at once.
			String errcode = sdkResponse.getErrcode();
			// 抛出无效的AccessToken
			if ("40001".equals(errcode)) {
				throw new ApiInvalidAccessTokenException(errcode, sdkResponse.getErrmsg());
			}
			if ("42001".equals(errcode)) {
				throw new ApiInvalidAccessTokenException(errcode, sdkResponse.getErrmsg());
			}
			if ("40014".equals(errcode)) {
				throw new ApiInvalidAccessTokenException(errcode, sdkResponse.getErrmsg());
			}
			// 抛出无效的openid
			if ("40003".equals(errcode)) {
				throw new ApiInvalidOpenidException(errcode, sdkResponse.getErrmsg());
			}

			// "-1" is thrown even with throwIfApiError off, which is what lets
			// AutoRetryWxOauthClient see it as an exception errcode and retry.
			if (throwIfApiError || "-1".equals(errcode)) {
				throw new ApiException(errcode, sdkResponse.getErrmsg(), responseBody);
			} else {
				logger.error("sdkResponse: " + JsonUtils.toJSONString(sdkResponse));
			}
		}
		return sdkResponse;
	}

	/**
	 * Returns a map with the keys response, requestBody and urlParamMap. An IOException while
	 * sending becomes ApiNetworkException, which AutoRetryWxOauthClient always retries, while one
	 * while encoding the query becomes a plain ApiException.
	 */
	public <T extends WxResponse> Map<String, Object> sendHttpRequest(WxRequest<T> request) throws ApiException {
		Map<String, Object> result = new HashMap<String, Object>();
		RequestParametersHolder requestHolder = new RequestParametersHolder();

		StringHashMap urlParamMap = null;
		Map<String, String> urlParams = request.getUrlParams();

		if (urlParams == null) {
			urlParamMap = new StringHashMap(0);
		} else if (urlParams instanceof StringHashMap) {
			urlParamMap = (StringHashMap) urlParams;
		} else {
			urlParamMap = new StringHashMap(urlParams);
		}

		requestHolder.setApplicationUrlParams(urlParamMap);

		String requestUrl = request.getApiBasePath() + request.getApiSubPath();

		StringBuilder urlWithUrlParams = new StringBuilder(requestUrl);
		try {
			// 拼接url查询参数
			String sysMustQuery = null;
			if (requestHolder.getProtocalMustParams() != null) {
				sysMustQuery = WebUtils.buildRequestBodyByParamMap(requestHolder.getProtocalMustParams(), "utf-8");
			}

			String appUrlQuery = WebUtils.buildRequestBodyByParamMap(requestHolder.getApplicationUrlParams(), "utf-8");

			// The question mark is always added, and the ampersand only when both parts exist: no
			// params give "base/path?", and only app params a=1 give "base/path?a=1".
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
		String requestBody = request.getRequestBody();
		WebUtils.HttpResponse response = null;
		try {
			HttpMethod httpMethod = request.getHttpMethod();

			// 有显式的Body传参时改用POST
			if (HttpMethod.GET == httpMethod && requestBody != null) {
				httpMethod = HttpMethod.POST;
			}

			// Upload requests always go out as a multipart post to the full query URL, whatever
			// getHttpMethod returns.
			if (request instanceof WxUploadRequest) {
				WxUploadRequest<T> uploadRequest = (WxUploadRequest<T>) request;
				Map<String, FileItem> fileParams = SdkUtils.cleanupMap(uploadRequest.getFileParams());
				Map<String, String> postTextParams = SdkUtils.cleanupMap(uploadRequest.getPostTextParams());

				response = WebUtils.doPostWithFile(urlWithUrlParams.toString(), fileParams, postTextParams, "utf-8", connectTimeout, readTimeout,
						request.getHeaderMap());
			} else {
				switch (httpMethod) {
				case POST:
					response = WebUtils.doPost(urlWithUrlParams.toString(), requestBody, "utf-8", connectTimeout, readTimeout,
							request.getHeaderMap());
					break;
				default:
					// Every non-POST method lands here: doGet gets the URL without the built query
					// plus the holder's combined params, and is not given the timeout fields.
					response = WebUtils.doGet(requestUrl, requestHolder.getAllParams(), "utf-8", request.getHeaderMap());
					break;
				}
			}
		} catch (IOException e) {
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

	public String getAppid() {
		return appid;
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

	public void setThrowIfApiError(boolean throwIfApiError) {
		this.throwIfApiError = throwIfApiError;
	}
}
