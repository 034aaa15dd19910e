/*
 * Base for passive reply messages serialized with XStream. It holds the header fields every reply
 * shares, and subclasses add their own content.
 */
package com.bralavan.common.sdk.weixin.wxmsg.out;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.bralavan.common.sdk.weixin.wxmsg.enums.WxOutMsgType;

/**
 * 被动回复消息的基类
 */
public abstract class WxOutMsg {

    @XStreamAlias("ToUserName")
    protected String toUserName;

    @XStreamAlias("FromUserName")
    protected String fromUserName;

    /**
     * 消息创建时间（秒）
     */
    @XStreamAlias("CreateTime")
    protected Long createTime;

    @XStreamAlias("MsgType")
    protected String msgType;

    /**
     * Leaves every field null; msgType and createTime have no setters, so afterwards only code
     * with protected access can fill them.
     */
    public WxOutMsg() {
    }

    public WxOutMsg(String toUserName, String fromUserName, WxOutMsgType msgType) {
        this.toUserName = toUserName;
        this.fromUserName = fromUserName;
        // Stores the enum's val string, which is what appears in the MsgType element.
        this.msgType = msgType.val;
        // Integer division truncates milliseconds to whole seconds; for example, 1700000000999 ms
        // becomes 1700000000.
        this.createTime = System.currentTimeMillis() / 1000;
    }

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

    public Long getCreateTime() {
        return createTime;
    }

    public String getMsgType() {
        return msgType;
    }
}
