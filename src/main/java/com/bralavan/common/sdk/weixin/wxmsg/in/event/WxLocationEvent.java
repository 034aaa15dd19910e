/*
 * Event contract carrying latitude, longitude and precision as BigDecimal values.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.event;

import java.math.BigDecimal;

public interface WxLocationEvent extends WxEventInMsg {
    BigDecimal getLatitude();

    BigDecimal getLongitude();

    BigDecimal getPrecision();
}
