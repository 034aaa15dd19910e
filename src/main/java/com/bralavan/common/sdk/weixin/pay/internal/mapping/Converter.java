package com.bralavan.common.sdk.weixin.pay.internal.mapping;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.weixin.pay.WeixinPayResponse;

/**
 * 响应转换
 */
public interface Converter {

    <T extends WeixinPayResponse> T toResponse(String body, Class<T> clazz) throws ApiException;
}
