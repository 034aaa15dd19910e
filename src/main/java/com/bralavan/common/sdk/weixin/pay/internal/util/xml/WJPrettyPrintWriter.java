/*
 * Extends the XStream pretty printer so that element text is written either wrapped in a CDATA
 * section or with the five XML special characters replaced by entities. The addCdata flag decides
 * which; only the five-argument constructor or setAddCdata set it, and every other constructor
 * leaves it false. WJXppDriver builds this class or its compact subclass and then calls
 * setAddCdata.
 */
package com.bralavan.common.sdk.weixin.pay.internal.util.xml;

import com.thoughtworks.xstream.core.util.QuickWriter;
import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;

import java.io.Writer;

/**
 * 支持CDATA
 */
public class WJPrettyPrintWriter extends PrettyPrintWriter {

    protected static final String PREFIX_CDATA = "<![CDATA[";
    protected static final String SUFFIX_CDATA = "]]>";

    private boolean addCdata = false;

    public WJPrettyPrintWriter(boolean addCdata, Writer writer, int mode, char[] lineIndenter, NameCoder nameCoder) {
        super(writer, mode, lineIndenter, nameCoder);
        this.addCdata = addCdata;
    }

    public WJPrettyPrintWriter(Writer writer, int mode, char[] lineIndenter) {
        super(writer, mode, lineIndenter);
    }

    public WJPrettyPrintWriter(Writer writer, char[] lineIndenter) {
        super(writer, lineIndenter);
    }

    public WJPrettyPrintWriter(Writer writer, int mode, String lineIndenter) {
        super(writer, mode, lineIndenter);
    }

    public WJPrettyPrintWriter(Writer writer, String lineIndenter) {
        super(writer, lineIndenter);
    }

    public WJPrettyPrintWriter(Writer writer, int mode, NameCoder nameCoder) {
        super(writer, mode, nameCoder);
    }

    public WJPrettyPrintWriter(Writer writer, NameCoder nameCoder) {
        super(writer, nameCoder);
    }

    public WJPrettyPrintWriter(Writer writer, int mode) {
        super(writer, mode);
    }

    public WJPrettyPrintWriter(Writer writer) {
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
            // Text that already starts with the CDATA prefix is written unchanged, so a caller can
            // pass a prepared section without it being wrapped twice.
            if (text == null || !text.startsWith(PREFIX_CDATA)) {
                // Capacity is the text length plus 12 for the two markers; the builder grows on
                // its own if escaping makes the text longer.
                StringBuilder buf = new StringBuilder((text == null ? 4 : text.length()) + PREFIX_CDATA.length() + SUFFIX_CDATA.length());
                // split any "]]>" inside the text so it cannot close the CDATA section early
                String escaped = text == null ? null : text.replace(SUFFIX_CDATA, "]]" + SUFFIX_CDATA + PREFIX_CDATA + ">");
                // Example: a]]>b becomes <![CDATA[a]]]]><![CDATA[>b]]>, two adjacent sections that
                // a parser reads back as a]]>b.
                buf.append(PREFIX_CDATA).append(escaped).append(SUFFIX_CDATA);
                text = buf.toString();
            }
        } else {
            // The ampersand is replaced first so that the ampersands in the entities added next
            // are not escaped again; for example a<b&c becomes a&lt;b&amp;c.
            text = text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;");
        }
        writer.write(text);
    }
}
