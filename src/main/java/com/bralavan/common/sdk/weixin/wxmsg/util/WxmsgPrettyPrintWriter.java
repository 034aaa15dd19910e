/*
 * Extends XStream's pretty-print writer so that text values are either wrapped in CDATA sections
 * or entity-escaped, depending on the addCdata flag. Only the five-argument constructor sets the
 * flag. Every other constructor leaves it false until setAddCdata is called, which the driver does
 * right after building a writer. writeText is the one hook through which element text leaves the
 * writer, so both modes end in a single write call.
 */
package com.bralavan.common.sdk.weixin.wxmsg.util;

import com.thoughtworks.xstream.core.util.QuickWriter;
import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;

import java.io.Writer;

public class WxmsgPrettyPrintWriter extends PrettyPrintWriter {

	protected static final String PREFIX_CDATA = "<![CDATA[";
	protected static final String SUFFIX_CDATA = "]]>";
	private boolean addCdata = false;
	
	public WxmsgPrettyPrintWriter(boolean addCdata, Writer writer, int mode, char[] lineIndenter, NameCoder nameCoder) {
		super(writer, mode, lineIndenter, nameCoder);
		this.addCdata = addCdata;
	}
	
	public WxmsgPrettyPrintWriter(Writer writer, int mode, char[] lineIndenter) {
		super(writer, mode, lineIndenter);
	}

	public WxmsgPrettyPrintWriter(Writer writer, char[] lineIndenter) {
		super(writer, lineIndenter);
	}
	
	public WxmsgPrettyPrintWriter(Writer writer, int mode, String lineIndenter) {
		super(writer, mode, lineIndenter);
	}

	public WxmsgPrettyPrintWriter(Writer writer, String lineIndenter) {
		super(writer, lineIndenter);
	}

	public WxmsgPrettyPrintWriter(Writer writer, int mode, NameCoder nameCoder) {
		super(writer, mode, nameCoder);
	}

	public WxmsgPrettyPrintWriter(Writer writer, NameCoder nameCoder) {
		super(writer, nameCoder);
	}

	public WxmsgPrettyPrintWriter(Writer writer, int mode) {
		super(writer, mode);
	}

	public WxmsgPrettyPrintWriter(Writer writer) {
		super(writer);
	}

	public boolean isAddCdata() {
		return addCdata;
	}

	public void setAddCdata(boolean addCdata) {
		this.addCdata = addCdata;
	}

	protected void writeText(QuickWriter writer, String text) {
		if (addCdata) {
			// Text that already starts with the CDATA prefix is written unchanged. A null text is
			// wrapped as the word null, because StringBuilder appends null as "null", which also
			// matches the capacity of 4.
			if (text == null || !text.startsWith(PREFIX_CDATA)) {
				// split any embedded CDATA terminator so the text cannot close the section early
				if (text != null) {
					// For example, a]]>b becomes a]]]]><![CDATA[>b and, after wrapping,
					// <![CDATA[a]]]]><![CDATA[>b]]>, which a parser reads back as a]]>b.
					text = text.replace(SUFFIX_CDATA, "]]" + SUFFIX_CDATA + PREFIX_CDATA + ">");
				}
				StringBuilder buf = new StringBuilder((text == null ? 4 : text.length()) + PREFIX_CDATA.length() + SUFFIX_CDATA.length());
				buf.append(PREFIX_CDATA).append(text).append(SUFFIX_CDATA);
				text = buf.toString();
			}
		} else {
			// Ampersands are escaped first, because escaping them later would turn the & of the
			// &lt;, &gt;, &quot; and &apos; entities into &amp;lt; and so on.
			text = text.replaceAll("&", "&amp;")
						.replaceAll("<", "&lt;")
						.replaceAll(">", "&gt;")
						.replaceAll("\"", "&quot;")
						.replaceAll("'", "&apos;");
		}
		
		writer.write(text);
	}
}
