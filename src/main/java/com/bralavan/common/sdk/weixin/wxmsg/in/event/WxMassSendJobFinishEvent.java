package com.bralavan.common.sdk.weixin.wxmsg.in.event;

import com.bralavan.common.sdk.weixin.wxmsg.in.support.CopyrightCheckResult;

/**
 * 类名字：WxMassSendJobFinishEvent<br>
 * 功能：群发消息完成事件通知<br>
 * 详细：<br>
 *
 * <pre>
 * <xml>
 * <ToUserName>< ![CDATA[该公众号账号] ]></ToUserName>
 * <FromUserName>< ![CDATA[消息由微信团队推送[fromUser] ]></FromUserName>
 * <CreateTime>1394524295</CreateTime>
 * <MsgType>< ![CDATA[event] ]></MsgType>
 * <Event>< ![CDATA[MASSSENDJOBFINISH] ]></Event>
 * <MsgID>1988</MsgID> 群发的消息ID
 * <Status>< ![CDATA[sendsuccess] ]></Status>群发的结果，为“send success”或“send fail”或“err(num)” 。当 send success 时，也有可能因用户拒收公众号的消息、系统错误等原因造成少量用户接收失败。
 * err(num)是审核失败的具体原因，可能的情况如下：
 * err(10001),涉嫌广告
 * err(20001),涉嫌政治
 * err(20004),涉嫌社会
 * err(20002),涉嫌色情
 * err(20006),涉嫌违法犯罪
 * err(20008),涉嫌欺诈
 * err(20013),涉嫌版权
 * err(22000),涉嫌互推(互相宣传)
 * err(21000),涉嫌其他
 * <TotalCount>100</TotalCount>
 * <FilterCount>80</FilterCount>
 * <SentCount>75</SentCount>
 * <ErrorCount>5</ErrorCount>错误数量
 * </xml >
 * </pre>
 *
 */
public interface WxMassSendJobFinishEvent extends WxEventInMsg {

    /**
     * Note that the sample XML names the element MsgID, with capital ID, while the getter says
     * MsgId.
     */
    String getMsgId();

    String getStatus();

    /**
     * TotalCount, FilterCount, SentCount and ErrorCount are Long; in the sample, 80 filtered gives
     * 75 sent plus 5 errors.
     */
    Long getTotalCount();

    Long getFilterCount();

    Long getSentCount();

    Long getErrorCount();

    /**
     * 版权验证结果
     */
    CopyrightCheckResult getCopyrightCheckResult();
}
