/*
 * Wraps the base client's execute in a retry loop. Each attempt calls the parent, and another
 * attempt follows only when the previous one ended in an ApiNetworkException, after an optional
 * pause and a warning log. A successful response is returned at once, and any other failure ends
 * the loop. The three protected fields are read on every call. Together with the inherited
 * throwIfApiError flag they decide how many extra attempts run, how long to wait, and whether the
 * caller gets an exception or the last response.
 */
package com.bralavan.common.sdk.weixin.pay;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.exception.ApiNetworkException;
import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 微信支付客户端（带重试功能）
 *
 */
public class AutoRetryWeixinPayClient extends DefaultWeixinPayClient {
	/** API调用最大重试次数 */
	protected int maxRetryCount = 5;
	/** API调用重试等待时长（毫秒） */
	protected long retryWaitTime = 100;
	/** 如果API调用最大重试次数后，还是抛出错误，是否再抛出异常（否则返回API的错误结果） */
	protected boolean throwIfOverMaxRetry = true;

	/**
	 * Runs after each constructor. A negative count becomes 1 here, while a negative value set
	 * later through the setter is treated as 0 in execute.
	 */
	private void init() {
		if (maxRetryCount < 0) {
			maxRetryCount = 1;
		}
	}

	public AutoRetryWeixinPayClient(String appid, String appSecret, String mchId) {
		super(appid, appSecret, mchId);
		init();
	}

	public AutoRetryWeixinPayClient(String appid, String appSecret, String mchId, InputStream keyStoreInstream,
			String keyStorePassword) {
		super(appid, appSecret, mchId, keyStoreInstream, keyStorePassword);
		init();
	}

	public AutoRetryWeixinPayClient(String appid, String appSecret, String mchId, String keyStoreFilePath,
			String keyStorePassword) throws FileNotFoundException {
		super(appid, appSecret, mchId, keyStoreFilePath, keyStorePassword);
		init();
	}

	public AutoRetryWeixinPayClient(String appid, String appSecret, String mchId, InputStream keyStoreInstream,
			String keyStorePassword, int maxRetryCount, long retryWaitTime, boolean throwIfOverMaxRetry) {
		this(appid, appSecret, mchId, keyStoreInstream, keyStorePassword);
		this.maxRetryCount = maxRetryCount;
		this.retryWaitTime = retryWaitTime;
		this.throwIfOverMaxRetry = throwIfOverMaxRetry;
		init();
	}

	@Override
	public <T extends WeixinPayResponse> T execute(WeixinPayRequest<T> request) throws ApiException {
		T rsp = null;
		ApiException firstExp = null;
		ApiException exp = null;
		int _maxRetryCount = maxRetryCount;
		if (_maxRetryCount < 0) {
			_maxRetryCount = 0;
		}
		// The first pass is the initial call, so maxRetryCount 5 allows up to 6 attempts and 0
		// allows exactly one.
		for (int i = 0; i <= _maxRetryCount; i++) {
			if (i > 0) {
				boolean shouldRetry = false;
				// Only transport failures are retried. A failed response turned into a plain
				// ApiException, or a wrapped unexpected exception, ends the loop here.
				if (exp instanceof ApiNetworkException) {
					shouldRetry = true;
				}
				if (!shouldRetry) {
					break;
				}
				if (retryWaitTime > 0) {
					sleepWithoutInterrupt(retryWaitTime);
				}
				logger.warn(buildRetryLog(request.getApiSubPath(), request.getParamMap(), i));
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
				if (rsp != null && rsp.isRequestSuccess()) {
					return rsp;
				}
				// The call returned normally but isRequestSuccess is false, so its return code and
				// message become this pass's error.
				if (!isErrorThisLoop) {
					ApiException ae = new ApiException(rsp.getReturnCode(), rsp.getReturnMsg());
					if (i == 0) {
						firstExp = ae;
					}
					exp = ae;
				}
				// 当重试次数为最大值，还没有成功，且外部设置了如果失败抛出异常的话，这里就抛出异常
				if (i == _maxRetryCount && throwIfOverMaxRetry) {
					// The wrapper thrown here is caught just below. With throwIfApiError true it
					// is dropped and firstExp is thrown after the loop instead, so the caller sees
					// this wrapper only when throwIfApiError is false.
					throw new ApiException("sdk.retry-call-fail", "API调用重试失败", firstExp);
				}

			} catch (ApiException e) {
				if (firstExp == null) {
					firstExp = e;
				}
				// 不抛出API错误时，重试失败的异常直接抛出
				if (!throwIfApiError) {
					throw e;
				}
			}
		}
		// Reached after the last pass or an early break. With throwIfApiError false, the last
		// response is returned, which may be a failed one or null.
		if (firstExp != null && throwIfApiError) {
			throw firstExp;
		}
		return rsp;
	}

	private String buildRetryLog(String apiName, StringHashMap stringMap, int retryCount) {
		StringBuilder sb = new StringBuilder();
		sb.append(apiName).append(" retry call ").append(retryCount);
		sb.append(" times, params=").append(stringMap);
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
	 * Restores the interrupt flag instead of propagating it, so the next attempt still runs.
	 */
	private void sleepWithoutInterrupt(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
