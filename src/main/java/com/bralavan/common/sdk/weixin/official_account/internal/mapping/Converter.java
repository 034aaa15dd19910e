/*
 * Contract for turning a raw response string into an instance of the requested WeixinResponse
 * subtype, with failures reported as ApiException.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.mapping;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;

public interface Converter {

    /**
     * 把响应内容转换为对应的类型
     *
     * @param rsp   响应字符串
     * @param clazz 类型
     */
    public <T extends WeixinResponse> T toResponse(String rsp, Class<T> clazz) throws ApiException;
}
