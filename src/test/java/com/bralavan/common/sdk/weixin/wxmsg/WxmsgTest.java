/*
 * Checks the XStream parsers and the serializer in WxmsgXStreamFactory on small messages built
 * from one shared header. common and event add the rest of a message to HEAD and close it, and
 * event also fixes MsgType to event. Parsing tests assert on the getters of the incoming message
 * classes. Writing tests serialize outgoing message objects and match fragments of the XML, which
 * shows element names, CDATA wrapping and which fields are left out.
 */
package com.bralavan.common.sdk.weixin.wxmsg;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.bralavan.common.sdk.weixin.wxmsg.in.WxCommonInMsgImpl;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxEventInMsgImpl;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.*;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.*;
import com.bralavan.common.sdk.weixin.wxmsg.util.WxmsgXStreamFactory;

public class WxmsgTest {

    /**
     * Shared start of every parsed message: account gh_1 receives from user o1; callers append the
     * rest and the closing tag.
     */
    private static final String HEAD = "<xml><ToUserName><![CDATA[gh_1]]></ToUserName><FromUserName><![CDATA[o1]]></FromUserName><CreateTime>1348831860</CreateTime>";

    private static WxCommonInMsgImpl common(String rest) {
        // The parser returns Object, so the cast fails at once if the mapping yields another
        // class.
        return (WxCommonInMsgImpl) WxmsgXStreamFactory.wxCommonInMsgParser.fromXML(HEAD + rest + "</xml>");
    }

    private static WxEventInMsgImpl event(String rest) {
        return (WxEventInMsgImpl) WxmsgXStreamFactory.wxEventInMsgParser.fromXML(HEAD + "<MsgType><![CDATA[event]]></MsgType>" + rest + "</xml>");
    }

    private static String write(Object msg) {
        return WxmsgXStreamFactory.wxOutMsgSerializer.toXML(msg);
    }

    @Test
    public void parsesMessages() {
        // MsgId 1234567890123456 is beyond int range and comes back as the same string, so nothing
        // overflows.
        WxCommonInMsgImpl text = common("<MsgType><![CDATA[text]]></MsgType><Content><![CDATA[你好]]></Content><MsgId>1234567890123456</MsgId>");
        assertEquals("gh_1", text.getToUserName());
        assertEquals("o1", text.getFromUserName());
        // CreateTime is read as an Integer.
        assertEquals(Integer.valueOf(1348831860), text.getCreateTime());
        assertEquals("text", text.getMsgType());
        assertEquals("你好", text.getContent());
        assertEquals("1234567890123456", text.getMsgId());

        WxCommonInMsgImpl image = common("<MsgType><![CDATA[image]]></MsgType><PicUrl><![CDATA[http://p]]></PicUrl><MediaId><![CDATA[M1]]></MediaId><MsgId>1</MsgId>");
        assertEquals("http://p", image.getPicUrl());
        assertEquals("M1", image.getMediaId());

        WxCommonInMsgImpl location = common("<MsgType><![CDATA[location]]></MsgType><Location_X>23.134521</Location_X><Location_Y>113.358803</Location_Y><Scale>20</Scale><Label><![CDATA[位置信息]]></Label><MsgId>1</MsgId>");
        // BigDecimal.equals also compares scale, so the coordinate must keep all six of its
        // decimals.
        assertEquals(new BigDecimal("23.134521"), location.getLocation_X());
        assertEquals(new BigDecimal("113.358803"), location.getLocation_Y());
        assertEquals(Integer.valueOf(20), location.getScale());
        assertEquals("位置信息", location.getLabel());
    }

    @Test
    public void parsesEvents() {
        WxEventInMsgImpl subscribe = event("<Event><![CDATA[subscribe]]></Event><EventKey><![CDATA[qrscene_123]]></EventKey><Ticket><![CDATA[TK]]></Ticket>");
        assertEquals("subscribe", subscribe.getEvent());
        assertEquals("qrscene_123", subscribe.getEventKey());
        assertEquals("TK", subscribe.getTicket());

        assertEquals("EVENTKEY", event("<Event><![CDATA[CLICK]]></Event><EventKey><![CDATA[EVENTKEY]]></EventKey>").getEventKey());

        WxEventInMsgImpl finished = event("<Event><![CDATA[MASSSENDJOBFINISH]]></Event><MsgID>1988</MsgID><Status><![CDATA[send success]]></Status>"
                + "<TotalCount>100</TotalCount><FilterCount>80</FilterCount><SentCount>75</SentCount><ErrorCount>5</ErrorCount>"
                + "<CopyrightCheckResult><Count>0</Count><ResultList></ResultList><CheckState>1</CheckState></CopyrightCheckResult>");
        assertEquals("1988", finished.getMsgId());
        assertEquals("send success", finished.getStatus());
        // Counts are read as Long.
        assertEquals(Long.valueOf(75), finished.getSentCount());
        assertEquals(Long.valueOf(5), finished.getErrorCount());
        assertEquals(Integer.valueOf(1), finished.getCopyrightCheckResult().getCheckState());
    }

    @Test
    public void writesReplies() {
        WxCommonInMsgImpl in = common("<MsgType><![CDATA[text]]></MsgType><Content><![CDATA[hi]]></Content><MsgId>1</MsgId>");
        // A reply built from the incoming message swaps the two addresses, going to o1 from gh_1,
        // as the prefix check shows.
        WxOutTextMsg text = new WxOutTextMsg(in);
        text.setContent("你好 <b>");
        String xml = write(text);
        // The check stops at CreateTime, a value the test never sets.
        assertTrue(xml, xml.startsWith("<xml><ToUserName><![CDATA[o1]]></ToUserName><FromUserName><![CDATA[gh_1]]></FromUserName><CreateTime>"));
        // The markup in the content stays raw inside CDATA instead of being escaped.
        assertTrue(xml, xml.contains("<MsgType><![CDATA[text]]></MsgType><Content><![CDATA[你好 <b>]]></Content></xml>"));

        WxOutImage image = new WxOutImage();
        image.setMediaId("I1");
        WxOutImageMsg imageMsg = new WxOutImageMsg("o1", "gh_1");
        imageMsg.setImage(image);
        // Each media reply nests its MediaId inside an element named after its type.
        assertTrue(write(imageMsg).contains("<MsgType><![CDATA[image]]></MsgType><Image><MediaId><![CDATA[I1]]></MediaId></Image>"));

        WxOutVoice voice = new WxOutVoice();
        voice.setMediaId("V1");
        WxOutVoiceMsg voiceMsg = new WxOutVoiceMsg("o1", "gh_1");
        voiceMsg.setVoice(voice);
        assertTrue(write(voiceMsg).contains("<Voice><MediaId><![CDATA[V1]]></MediaId></Voice>"));

        WxOutVideo video = new WxOutVideo();
        video.setMediaId("V2");
        video.setTitle("标题");
        WxOutVideoMsg videoMsg = new WxOutVideoMsg("o1", "gh_1");
        videoMsg.setVideo(video);
        // The unset description writes no element: Title is followed directly by </Video>.
        assertTrue(write(videoMsg).contains("<Video><MediaId><![CDATA[V2]]></MediaId><Title><![CDATA[标题]]></Title></Video>"));

        WxOutMusic music = new WxOutMusic();
        music.setMusicUrl("http://m");
        music.setHQMusicUrl("http://hq");
        music.setThumbMediaId("T1");
        WxOutMusicMsg musicMsg = new WxOutMusicMsg("o1", "gh_1");
        musicMsg.setMusic(music);
        assertTrue(write(musicMsg).contains("<Music><MusicUrl><![CDATA[http://m]]></MusicUrl><HQMusicUrl><![CDATA[http://hq]]></HQMusicUrl><ThumbMediaId><![CDATA[T1]]></ThumbMediaId></Music>"));
    }

    @Test
    public void writesNewsWithItemsAndCount() {
        WxOutArticle first = new WxOutArticle();
        first.setTitle("第一篇");
        first.setUrl("http://a");
        WxOutArticle second = new WxOutArticle();
        second.setTitle("第二篇");
        second.setPicUrl("http://p");
        WxOutNewsMsg news = new WxOutNewsMsg("o1", "gh_1");
        news.setArticles(new ArrayList<WxOutArticle>(Arrays.asList(first, second)));
        String xml = write(news);
        // ArticleCount is 2, the list size, written in CDATA; each article becomes an item, and
        // null fields such as the first one's PicUrl and the second one's Url are left out.
        assertTrue(xml, xml.contains("<MsgType><![CDATA[news]]></MsgType><ArticleCount><![CDATA[2]]></ArticleCount><Articles><item><Title><![CDATA[第一篇]]></Title><Url><![CDATA[http://a]]></Url></item>"
                + "<item><Title><![CDATA[第二篇]]></Title><PicUrl><![CDATA[http://p]]></PicUrl></item></Articles></xml>"));
    }
}
