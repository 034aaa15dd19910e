/*
 * Repeats the parent's execute after a fixed pause while the last failure is a network exception
 * or carries an errcode in retryErrcodes, which starts as only "-1"; any other failure stops the
 * loop. When an exception reaches the caller, it is the first attempt's failure or a wrapper
 * around it, as throwIfOverMaxRetry and the parent's throwIfApiError decide. With both off, rsp is
 * returned instead, which may be null.
 */
package com.bralavan.common.sdk.weixin.oauth2;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiNetworkException;
import com.bralavan.common.sdk.support.exception.ApiRuleException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AutoRetryWxOauthClient extends DefaultWxOauthClient {

	/**
	 * Extra attempts after the first, so 5 allows up to 6 calls. A negative value given to a
	 * constructor becomes 1, while one set later through the setter counts as 0 in execute.
	 */
	protected int maxRetryCount = 5;

	protected long retryWaitTime = 100L;

	protected boolean throwIfOverMaxRetry = true;

	/**
	 * getRetryErrcodes returns this set itself, so codes added there are retried from the next
	 * check on.
	 */
	protected final Set<String> retryErrcodes = new HashSet<String>(1);

	private void init() {
		this.retryErrcodes.add("-1");
		if (this.maxRetryCount < 0) {
			this.maxRetryCount = 1;
		}
	}

	public AutoRetryWxOauthClient(String appid, String appSecret) {
		super(appid, appSecret);
		this.init();
	}

	public AutoRetryWxOauthClient(String appid, String appSecret, int maxRetryCount, long retryWaitTime) {
		super(appid, appSecret);
		this.maxRetryCount = maxRetryCount;
		this.retryWaitTime = retryWaitTime;
		this.init();
	}

	/**
	 * With two int arguments Java picks this timeout constructor over the retry one, so retry
	 * settings need a long wait value such as 100L.
	 */
	public AutoRetryWxOauthClient(String appid, String appSecret, int connectTimeout, int readTimeout) {
		super(appid, appSecret, connectTimeout, readTimeout);
		this.init();
	}

	@Override
	public <T extends WxResponse> T execute(WxRequest<T> request) throws ApiRuleException, ApiNetworkException, ApiException {
		T rsp = null;
		ApiException firstExp = null;
		ApiException exp = null;

		int _maxRetryCount = this.maxRetryCount;
		if (_maxRetryCount < 0) {
			_maxRetryCount = 0;
		}

		for (int i = 0; i <= _maxRetryCount; i++) {
			if (i > 0) {
				boolean shouldRetry = false;

				// This decides the retry from the last attempt only: a network exception, or a
				// response or exception carrying a listed errcode.
				if (exp instanceof ApiNetworkException) {
					shouldRetry = true;
				} else if (rsp != null && rsp.getErrcode() != null && this.retryErrcodes.contains(rsp.getErrcode())) {
					shouldRetry = true;
				} else if (exp != null && exp.getErrcode() != null && this.retryErrcodes.contains(exp.getErrcode())) {
					shouldRetry = true;
				}
				if (!shouldRetry) {
					break;
				}
				if (this.retryWaitTime > 0) {
					sleepWithoutInterrupt(this.retryWaitTime);
				}

				this.logger.warn(this.buildRetryLog(request.getApiSubPath(), request.getUrlParams(), i));
			}
			try {

				boolean isErrorThisLoop = false;
				try {
					rsp = super.execute(request);
				} catch (ApiException e) {
					isErrorThisLoop = true;
					if (i == 0) {
						firstExp = e;
					}
					exp = e;
				} catch (Exception e) {
					isErrorThisLoop = true;
					ApiException ae = new ApiException(e);
					if (i == 0) {
						firstExp = ae;
					}
					exp = ae;
				}
				// 请求成功时直接返回rsp
				if (rsp != null && rsp.isRequestSuccess()) {
					return rsp;
				}

				// Reached when the parent returned a failed response without throwing, which
				// happens with throwIfApiError off; its errcode is copied into an exception so the
				// retry check and firstExp see it.
				if (!isErrorThisLoop) {
					ApiException ae = new ApiException(rsp.getErrcode(), rsp.getErrmsg());
					if (i == 0) {
						firstExp = ae;
					}
					exp = ae;
				}
				if (i == _maxRetryCount) {
					if (this.throwIfOverMaxRetry) {
						// The first failure is the cause. With throwIfApiError true the catch just
						// below keeps firstExp, which the caller gets rather than this wrapper.
						throw new ApiException("sdk.retry-call-fail", "API调用重试失败", firstExp);
					}
				}
			} catch (ApiException e) {
				if (firstExp == null) {
					firstExp = e;
				}
				if (!this.throwIfApiError) {
					throw e;
				}
			}
		}
		// Example: attempt 0 throws errcode 40001, which is neither a network failure nor listed,
		// so attempt 1 breaks out and that first exception is thrown here; with throwIfApiError
		// off, rsp is returned, in this case null.
		if (firstExp != null && this.throwIfApiError) {
			throw firstExp;
		}
		return rsp;
	}
	

	/**
	 * 构建重试日志信息
	 * 
	 * @param apiName
	 * @param params
	 * @param retryCount
	 */
	private String buildRetryLog(String apiName, Map<String, String> params, int retryCount) {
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

	private void sleepWithoutInterrupt(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public Set<String> getRetryErrcodes() {
		return this.retryErrcodes;
	}
}
