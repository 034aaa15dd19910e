/*
 * Single-line variant of the package's pretty-print writer: endOfLine is overridden with a no-op,
 * so no newline or indentation is written between elements. Its CDATA and escaping behaviour is
 * inherited unchanged.
 */
package com.bralavan.common.sdk.weixin.wxmsg.util;

import com.thoughtworks.xstream.io.naming.NameCoder;

import java.io.Writer;

public class WxmsgCompactWriter extends WxmsgPrettyPrintWriter {

	public WxmsgCompactWriter(Writer writer) {
		super(writer);
	}
	
	public WxmsgCompactWriter(Writer writer, int mode) {
		super(writer, mode);
	}

	public WxmsgCompactWriter(Writer writer, NameCoder nameCoder) {
		super(writer, nameCoder);
	}

	public WxmsgCompactWriter(Writer writer, int mode, NameCoder nameCoder) {
		super(writer, mode, nameCoder);
	}
	
	@Override
	protected void endOfLine() {
		//NOOP
	}
	
}
