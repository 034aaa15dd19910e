/*
 * Builds four shared XStream instances once, in a static initializer: two parsers that map an
 * incoming <xml> root onto the common or the event message class, and two serializers for outgoing
 * messages. All four use a driver that wraps text in CDATA. The two serializers differ only in
 * whether their output is indented. Reference tracking is off on all four, so a repeated object is
 * written in full rather than as a reference attribute. Type permissions are restricted only on
 * the two parsers.
 */
package com.bralavan.common.sdk.weixin.wxmsg.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxCommonInMsgImpl;
import com.bralavan.common.sdk.weixin.wxmsg.in.WxEventInMsgImpl;
import com.bralavan.common.sdk.weixin.wxmsg.out.WxOutMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutImageMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutMusicMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutNewsMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutTextMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutVideoMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.impl.WxOutVoiceMsg;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutArticle;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutImage;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutMusic;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutVideo;
import com.bralavan.common.sdk.weixin.wxmsg.out.support.WxOutVoice;

import java.util.Collection;
import java.util.Map;

public class WxmsgXStreamFactory {

	/**
	 * 请求消息解析器
	 */
	public static final XStream wxCommonInMsgParser;
	
	public static final XStream wxEventInMsgParser;
	
	/**
	 * 输出消息序列化器
	 */
	public static final XStream wxOutMsgSerializer;
	
	/**
	 * 输出消息序列化器(输出带美化格式)
	 */
	public static final XStream wxOutMsgPrettyFormatSerializer;
	
	static {
		/************** 请求消息解析器 **************/
		wxCommonInMsgParser = new XStream(new WxmsgXppDriver(true, false));
		wxCommonInMsgParser.setMode(XStream.NO_REFERENCES);
		// Aliasing the class to xml lets the root element match the message's <xml> tag, and
		// processAnnotations then applies that class's field-level annotations.
		wxCommonInMsgParser.alias("xml", WxCommonInMsgImpl.class);
		wxCommonInMsgParser.processAnnotations(WxCommonInMsgImpl.class);
		restrictTypes(wxCommonInMsgParser);
	
		wxEventInMsgParser = new XStream(new WxmsgXppDriver(true, false));
		wxEventInMsgParser.setMode(XStream.NO_REFERENCES);
		wxEventInMsgParser.alias("xml", WxEventInMsgImpl.class);
		wxEventInMsgParser.processAnnotations(WxEventInMsgImpl.class);
		restrictTypes(wxEventInMsgParser);
		
		/************** 输出消息序列化器 (包含所有消息)**************/
		Class<?>[] wxOutMsgAllTypes = new Class<?>[] {
							WxOutMsg.class,
							//msgs
							WxOutNewsMsg.class,
							WxOutImageMsg.class,
							WxOutMusicMsg.class,
							WxOutTextMsg.class,
							WxOutVideoMsg.class,
							WxOutVoiceMsg.class,
							//support
							WxOutArticle.class,
							WxOutImage.class,
							WxOutMusic.class,
							WxOutVideo.class,
							WxOutVoice.class };
								  
		wxOutMsgSerializer = new XStream(new WxmsgXppDriver(true, false));
		wxOutMsgSerializer.setMode(XStream.NO_REFERENCES);
		// Every message and support type is processed up front so that XStream knows each class's
		// annotated names before serializing. A type left out of the array would not get those
		// names.
		wxOutMsgSerializer.processAnnotations(wxOutMsgAllTypes);
		
		wxOutMsgPrettyFormatSerializer = new XStream(new WxmsgXppDriver(true, true));
		wxOutMsgPrettyFormatSerializer.setMode(XStream.NO_REFERENCES);
		wxOutMsgPrettyFormatSerializer.processAnnotations(wxOutMsgAllTypes);
	}
	
	private static void restrictTypes(XStream xstream) {
		// NONE clears any earlier permission first, so parsing may create only the types allowed
		// below: null, primitives, String, any Collection or Map, and every class in the wxmsg
		// package or its subpackages through the ** wildcard. Any other type makes unmarshalling
		// throw.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypesByWildcard(new String[] { "com.bralavan.common.sdk.weixin.wxmsg.**" });
	}
	
}
