package com.bralavan.common.sdk.weixin.official_account.external;

import java.io.Serializable;

/**
 * access token 的保管者
 */
public interface AccessTokenKeeper extends Serializable {

    //获取最新的access token
    String getLatestAccessToken(String appId);

    //刷新并返回当前可用的token
    String refreshAccessToken(String appId);

}
