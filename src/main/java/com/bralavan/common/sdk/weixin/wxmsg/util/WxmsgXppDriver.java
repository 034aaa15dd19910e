/*
 * XPP-based XStream driver that supplies the package's writers. createWriter picks the indenting
 * writer or the single-line writer from prettyFormat, then sets the writer's CDATA flag from
 * addCdata, so every writer a given driver creates behaves the same way. Both flags stay false
 * unless the two-boolean constructor is used.
 */
package com.bralavan.common.sdk.weixin.wxmsg.util;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Writer;

public class WxmsgXppDriver extends XppDriver {

	private boolean addCdata = false;
	private boolean prettyFormat = false;
	
	public WxmsgXppDriver(NameCoder nameCoder) {
		super(nameCoder);
	}

	public WxmsgXppDriver() {
		// The "_" escape replacement keeps underscores in field names single instead of doubling
		// them.
		super(new XmlFriendlyNameCoder("_-", "_"));
	}
	
	public WxmsgXppDriver(boolean addCdata, boolean prettyFormat){
		this();
		this.addCdata = addCdata;
		this.prettyFormat = prettyFormat;
	}
	
	@Override
	public HierarchicalStreamWriter createWriter(Writer out) {
		WxmsgPrettyPrintWriter writer = null;
		if(prettyFormat){
			writer = new WxmsgPrettyPrintWriter(out, getNameCoder());
		}
		else{
			writer = new WxmsgCompactWriter(out, getNameCoder());
		}
		
		writer.setAddCdata(addCdata);
		
		return writer;
	}

}
