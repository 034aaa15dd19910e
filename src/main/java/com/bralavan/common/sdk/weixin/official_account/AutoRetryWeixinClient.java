/*
 * Wraps the parent client's calls in a retry loop. Each execute first syncs the access token from
 * an optional AccessTokenKeeper, then makes up to maxRetryCount + 1 attempts through the parent's
 * execute. Between attempts it retries network failures, the errcodes in retryErrcodes, and
 * invalid-token failures for which the keeper yields a usable token. It waits retryWaitTime
 * between attempts, or 61 seconds for errcode 45011. A successful response returns at once;
 * otherwise throwIfOverMaxRetry and the inherited throwIfApiError decide whether the caller gets
 * the first failure, a wrapping exception or the last response.
 */
package com.bralavan.common.sdk.weixin.official_account;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiNetworkException;
import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;
import com.bralavan.common.sdk.weixin.official_account.exception.ApiInvalidAccessTokenException;
import com.bralavan.common.sdk.weixin.official_account.external.AccessTokenKeeper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AutoRetryWeixinClient extends DefaultWeixinClient {
	/**
	 * Counts retries, not attempts: the default 5 allows up to 6 calls, since execute loops i from
	 * 0 to this value inclusive. init turns a negative constructor value into 1, while a negative
	 * value set later through the setter is treated as 0 by execute.
	 */
	protected int maxRetryCount = 5;

	protected long retryWaitTime = 100;

	protected boolean throwIfOverMaxRetry = true;

	protected final Set<String> retryErrcodes = new HashSet<String>(1);
	
	/**
	 * When null, tokens come only from the parent's own token request, and invalid-token failures
	 * are not retried.
	 */
	protected AccessTokenKeeper accessTokenKeeper;

	/**
	 * A response or exception with this errcode makes execute pause 61 seconds before the next
	 * attempt instead of retryWaitTime.
	 */
	protected final String reach_api_minute_limit_error_code = "45011";

	/**
	 * The -1 and 45011 errcodes are the ones retried, on a response or on the exception thrown
	 * for it; every constructor calls this method.
	 */
	private void init() {
		this.retryErrcodes.add(WeixinConstants.SYSTEM_ERROR_CODE_VALUE);
		this.retryErrcodes.add(reach_api_minute_limit_error_code);
		if (maxRetryCount < 0) {
			maxRetryCount = 1;
		}
	}

	public AutoRetryWeixinClient(String appId, String appSecret) {
		super(appId, appSecret);
		init();
	}

	public AutoRetryWeixinClient(String appId, String appSecret,
			int connectTimeout, int readTimeout) {
		super(appId, appSecret, connectTimeout, readTimeout);
		init();
	}

	public AutoRetryWeixinClient(String appId, String appSecret,
			int maxRetryCount, long retryWaitTime, boolean throwIfOverMaxRetry) {
		super(appId, appSecret);
		this.maxRetryCount = maxRetryCount;
		this.retryWaitTime = retryWaitTime;
		this.throwIfOverMaxRetry = throwIfOverMaxRetry;
		init();
	}

	public AutoRetryWeixinClient(String appId, String appSecret,
			int maxRetryCount, long retryWaitTime, boolean throwIfOverMaxRetry,
			int connectTimeout, int readTimeout) {
		this(appId, appSecret, maxRetryCount, retryWaitTime,
				throwIfOverMaxRetry);
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}
	
	/**
	 * Prefers the keeper's latest token for this appId and stores it without any network call;
	 * only when there is no keeper, or it has no token, does the parent request a new one.
	 */
	public String initAccessToken() {
		String accessToken = accessTokenKeeper != null ? accessTokenKeeper.getLatestAccessToken(appId) : null;
		if(accessToken != null){
			super.setAccessToken(accessToken);
			return accessToken;
		}
		return super.initAccessToken();
	}

	public <T extends WeixinResponse> T execute(WeixinRequest<T> request)
			throws ApiRuleException, ApiNetworkException, ApiException {
		
		// Re-read on every call, so a token replaced elsewhere through the keeper is used from the
		// first attempt.
		if(this.accessTokenKeeper!=null){
			String latestAccessToken = accessTokenKeeper.getLatestAccessToken(appId);
			if(latestAccessToken != null){
				this.setAccessToken(latestAccessToken);
			}else{
				super.initAccessToken();
			}
		}
		
		T rsp = null;
		ApiException firstExp = null;
		ApiException exp = null;
		int _maxRetryCount = maxRetryCount;
		if (_maxRetryCount < 0)
			_maxRetryCount = 0;
		for (int i = 0; i <= _maxRetryCount; i++) {
			if (i > 0) {
				boolean shouldRetry = false;
				boolean is_reach_api_minute_limit_error = false;
				String newAccessToken = null;
				// The first matching case wins: a network exception, then the last response's
				// errcode, then the last exception's errcode, then an invalid-token exception the
				// keeper can recover from.
				if (exp instanceof ApiNetworkException) {
					shouldRetry = true;
				} else if ((rsp != null)
						&& rsp.getErrcode() != null
						&& retryErrcodes.contains(rsp.getErrcode())) {
					shouldRetry = true;
					is_reach_api_minute_limit_error = reach_api_minute_limit_error_code
							.equals(rsp.getErrcode());
				} else if (exp != null && exp.getErrcode() != null
						&& retryErrcodes.contains(exp.getErrcode())) {
					shouldRetry = true;
					is_reach_api_minute_limit_error = reach_api_minute_limit_error_code
							.equals(exp.getErrcode());
				} else if (exp instanceof ApiInvalidAccessTokenException
						&& this.accessTokenKeeper != null
						&& (newAccessToken = accessTokenKeeper
								.getLatestAccessToken(this.getAppId())) != null) {
					// If the keeper still holds the token that just failed, it is asked to
					// refresh; a null result leaves shouldRetry false and ends the loop.
					if (newAccessToken.equals(this.getAccessToken())) {
						newAccessToken = accessTokenKeeper.refreshAccessToken(this
								.getAppId());
					}

					if (newAccessToken != null) {
						this.setAccessToken(newAccessToken);
						if(logger.isWarnEnabled())
							logger.warn(new StringBuilder(
									"set new accessToken before retry call ")
									.append(request.getApiSubPath())
									.toString());
						shouldRetry = true;
					}
				}
				// Any other failure, such as a business errcode outside retryErrcodes, stops
				// retrying at once.
				if (!shouldRetry) {
					break;
				}
				if (is_reach_api_minute_limit_error) {
					// 61 * 1000 ms is a 61-second pause, longer than a full minute.
					sleepWithoutInterrupt(61 * 1000);
				} else if (this.retryWaitTime > 0)
					sleepWithoutInterrupt(retryWaitTime);
				if(logger.isWarnEnabled())
					logger.warn(buildRetryLog(request.getApiSubPath(), request
						.getUrlParams(), i));
			}
			try {
				boolean isErrorThisLoop = false;
				try {
					rsp = super.execute(request);
				} catch (ApiException e) {
					isErrorThisLoop = true;
					if (i == 0)
						firstExp = e;
					exp = e;
				} catch (Exception e) {
					isErrorThisLoop = true;
					ApiException ae = new ApiException(e);
					if (i == 0)
						firstExp = ae;
					exp = ae;
				}
				if ((rsp != null) && rsp.isRequestSuccess()) {
					return rsp;
				}

				// A failed response returned without throwing, when throwIfApiError is false,
				// becomes an exception here so the first failure can still be reported.
				if (!isErrorThisLoop) {
					ApiException ae = new ApiException(rsp.getErrcode(), rsp
							.getErrmsg());
					if (i == 0)
						firstExp = ae;
					exp = ae;
				}
				// The last attempt throws a wrapping exception with the first failure as cause; with
				// throwIfApiError true the catch below keeps firstExp as what reaches the caller.
				if ((i == _maxRetryCount) && this.throwIfOverMaxRetry)
					throw new ApiException("sdk.retry-call-fail", "API调用重试失败",
							firstExp);
			} catch (ApiException e1) {
				if (firstExp == null) {
					firstExp = e1;
				}
				if (!this.throwIfApiError) {
					throw e1;
				}
			}
		}
		// When throwIfApiError is false and the retries were not exhausted under
		// throwIfOverMaxRetry, the last response, possibly failed, is returned instead of throwing.
		if (firstExp != null && this.throwIfApiError) {
			throw firstExp;
		}
		return rsp;
	}

	/**
	 * Example output: "sub/path retry call 2 times, params={a=1}"; a null params map prints as
	 * null.
	 */
	private String buildRetryLog(String apiName, Map<String, String> params,
			int retryCount) {
		StringBuilder sb = new StringBuilder();
		sb.append(apiName).append(" retry call ").append(retryCount);
		sb.append(" times, params=").append(params);
		return sb.toString();
	}

	public void setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
	}

	public void setRetryWaitTime(long retryWaitTime) {
		this.retryWaitTime = retryWaitTime;
	}

	public void setThrowIfOverMaxRetry(boolean throwIfOverMaxRetry) {
		this.throwIfOverMaxRetry = throwIfOverMaxRetry;
	}

	/**
	 * The interrupt flag is restored rather than dropped; while it stays set, later Thread.sleep
	 * calls throw at once, so any remaining waits are skipped.
	 */
	private void sleepWithoutInterrupt(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void setAccessTokenKeeper(AccessTokenKeeper accessTokenKeeper) {
		this.accessTokenKeeper = accessTokenKeeper;
	}
	
}
