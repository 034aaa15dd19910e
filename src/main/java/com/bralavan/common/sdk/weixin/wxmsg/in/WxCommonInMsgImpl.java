/*
 * Holds one ordinary inbound message parsed from the platform's XML push. XStream binds each child
 * element to the field whose @XStreamAlias spells its tag, and an element the XML lacks leaves its
 * field null. A single object implements all seven message interfaces, so whichever interface a
 * caller uses, it reads these same fields. Which of them are filled depends only on the elements
 * of the message received, named by msgType. The accessors just read and write the fields.
 */
package com.bralavan.common.sdk.weixin.wxmsg.in;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.in.common.WxImageCommonInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.in.common.WxLinkCommonInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.in.common.WxLocationCommonInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.in.common.WxShortVideoCommonInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.in.common.WxTextCommonInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.in.common.WxVideoCommonInMsg;
import com.bralavan.common.sdk.weixin.wxmsg.in.common.WxVoiceCommonInMsg;

import java.math.BigDecimal;

/**
 * 普通消息：文本、图片、语音、视频、小视频、地理位置、链接
 */
public class WxCommonInMsgImpl implements WxTextCommonInMsg, WxImageCommonInMsg, WxVoiceCommonInMsg, WxVideoCommonInMsg, WxShortVideoCommonInMsg, WxLocationCommonInMsg, WxLinkCommonInMsg {

    /**
     * Aliases must match the XML tags exactly, case included; a tag spelled differently will not
     * bind to this field.
     */
    @XStreamAlias("ToUserName")
    private String toUserName;

    @XStreamAlias("FromUserName")
    private String fromUserName;

    /**
     * Bound as a 32-bit Integer, so it cannot hold a value above 2147483647.
     */
    @XStreamAlias("CreateTime")
    private Integer createTime;

    @XStreamAlias("MsgType")
    private String msgType;

    /**
     * Kept as a String, so the identifier stays exactly as sent whatever its digit count, with no
     * numeric overflow.
     */
    @XStreamAlias("MsgId")
    private String msgId;

    @XStreamAlias("Content")
    private String content;

    @XStreamAlias("PicUrl")
    private String picUrl;

    /**
     * One field backs the MediaId getter of every interface this class implements, because all of
     * them are served by this one object.
     */
    @XStreamAlias("MediaId")
    private String mediaId;

    @XStreamAlias("Format")
    private String format;

    @XStreamAlias("Recognition")
    private String recognition;

    @XStreamAlias("ThumbMediaId")
    private String thumbMediaId;

    /**
     * BigDecimal keeps the coordinate's decimal digits exactly as sent, so 23.134521 stays
     * 23.134521 instead of picking up binary floating-point error.
     */
    @XStreamAlias("Location_X")
    private BigDecimal location_X;

    @XStreamAlias("Location_Y")
    private BigDecimal location_Y;

    /**
     * An Integer, so the Scale text must be a whole number to convert.
     */
    @XStreamAlias("Scale")
    private Integer scale;

    @XStreamAlias("Label")
    private String label;

    /**
     * Like every field here, this is null unless the received XML carried a Title element.
     */
    @XStreamAlias("Title")
    private String title;

    @XStreamAlias("Description")
    private String description;

    @XStreamAlias("Url")
    private String url;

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

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getRecognition() {
        return recognition;
    }

    public void setRecognition(String recognition) {
        this.recognition = recognition;
    }

    public String getThumbMediaId() {
        return thumbMediaId;
    }

    public void setThumbMediaId(String thumbMediaId) {
        this.thumbMediaId = thumbMediaId;
    }

    /**
     * The underscore in these accessor names follows the field names, which in turn follow the
     * Location_X and Location_Y tags.
     */
    public BigDecimal getLocation_X() {
        return location_X;
    }

    public void setLocation_X(BigDecimal location_X) {
        this.location_X = location_X;
    }

    public BigDecimal getLocation_Y() {
        return location_Y;
    }

    public void setLocation_Y(BigDecimal location_Y) {
        this.location_Y = location_Y;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
