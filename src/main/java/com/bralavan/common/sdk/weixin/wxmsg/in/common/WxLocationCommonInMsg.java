/*
 * Incoming message contract adding two decimal coordinates, an integer scale and a label.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in.common;

import java.math.BigDecimal;

public interface WxLocationCommonInMsg extends WxCommonInMsg {

    BigDecimal getLocation_X();

    BigDecimal getLocation_Y();

    Integer getScale();

    String getLabel();
}
