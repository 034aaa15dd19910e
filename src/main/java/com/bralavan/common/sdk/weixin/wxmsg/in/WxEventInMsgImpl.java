/*
 * Holds one inbound event push parsed from the platform's XML. XStream binds each child element to
 * the field whose @XStreamAlias names it and leaves fields for absent elements null. One object
 * implements all nine event interfaces, so subscription, QR-code scan, location report, menu and
 * send-job-result events share these fields, and only those the received XML carried are set. The
 * Event value, next to msgType, tells which of the other fields to look at. The accessors only
 * read and write the fields.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxLocationEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxMassSendJobFinishEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxMsgMenuEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxSceneQrcodeScanEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxSceneQrcodeSubscribeEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxSubcribeEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxTemplateSendJobFinishEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxUnsubcribeEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.event.WxUrlMenuEvent;
import com.bralavan.common.sdk.weixin.wxmsg.in.support.CopyrightCheckResult;

import java.math.BigDecimal;

/**
 * 事件推送：关注、取消关注、扫码、上报地理位置、菜单、群发和模版消息发送结果
 */
public class WxEventInMsgImpl implements WxLocationEvent, WxMassSendJobFinishEvent, WxMsgMenuEvent, WxSceneQrcodeScanEvent, WxSceneQrcodeSubscribeEvent, WxSubcribeEvent, WxTemplateSendJobFinishEvent, WxUnsubcribeEvent, WxUrlMenuEvent {

    @XStreamAlias("ToUserName")
    private String toUserName;

    @XStreamAlias("FromUserName")
    private String fromUserName;

    /**
     * Bound as a 32-bit Integer, so values above 2147483647 cannot be held.
     */
    @XStreamAlias("CreateTime")
    private Integer createTime;

    @XStreamAlias("MsgType")
    private String msgType;

    @XStreamAlias("Event")
    private String event;

    /**
     * One field serves the EventKey getter of every interface this class implements, since they
     * all read this same object.
     */
    @XStreamAlias("EventKey")
    private String eventKey;

    @XStreamAlias("Ticket")
    private String ticket;

    /**
     * Latitude, Longitude and Precision are BigDecimal so the reported decimals are kept exactly;
     * for example, 23.137466 stays 23.137466.
     */
    @XStreamAlias("Latitude")
    private BigDecimal latitude;

    @XStreamAlias("Longitude")
    private BigDecimal longitude;

    @XStreamAlias("Precision")
    private BigDecimal precision;

    @XStreamAlias("MenuId")
    private String menuId;

    /**
     * The alias is MsgID with a capital D, unlike the MsgId tag bound in the ordinary-message
     * class, so only an element spelled MsgID fills this field.
     */
    @XStreamAlias("MsgID")
    private String msgId;

    @XStreamAlias("Status")
    private String status;

    /**
     * The four counts are Long, so they accept values beyond the int range; each is null rather
     * than 0 when its element is missing.
     */
    @XStreamAlias("TotalCount")
    private Long totalCount;

    @XStreamAlias("FilterCount")
    private Long filterCount;

    @XStreamAlias("SentCount")
    private Long sentCount;

    @XStreamAlias("ErrorCount")
    private Long errorCount;

    @XStreamAlias("CopyrightCheckResult")
    private CopyrightCheckResult copyrightCheckResult;

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getPrecision() {
        return precision;
    }

    public void setPrecision(BigDecimal precision) {
        this.precision = precision;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Returns the value bound from the MsgID element, so a caller using getMsgId on this class
     * gets that element, not one spelled MsgId.
     */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public Long getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(Long filterCount) {
        this.filterCount = filterCount;
    }

    public Long getSentCount() {
        return sentCount;
    }

    public void setSentCount(Long sentCount) {
        this.sentCount = sentCount;
    }

    public Long getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(Long errorCount) {
        this.errorCount = errorCount;
    }

    public CopyrightCheckResult getCopyrightCheckResult() {
        return copyrightCheckResult;
    }

    public void setCopyrightCheckResult(CopyrightCheckResult copyrightCheckResult) {
        this.copyrightCheckResult = copyrightCheckResult;
    }
}
