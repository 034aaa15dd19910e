/*
 * XStream driver that builds writers from two flags: prettyFormat picks WJPrettyPrintWriter or the
 * single-line WJCompactWriter, and addCdata is passed on to the writer. XStreamFactory creates one
 * driver for each pair of flags.
 */
package com.bralavan.common.sdk.weixin.pay.internal.util.xml;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Writer;

/**
 * 支持CDATA
 */
public class WJXppDriver extends XppDriver {

    private boolean addCdata = false;
    private boolean prettyFormat = false;

    /**
     * Leaves both flags false, so its writers are compact and escape text with entities.
     */
    public WJXppDriver(NameCoder nameCoder) {
        super(nameCoder);
    }

    public WJXppDriver() {
        // 节点名中的下划线不转义为双下划线
        super(new XmlFriendlyNameCoder("_-", "_"));
    }

    public WJXppDriver(boolean addCdata, boolean prettyFormat) {
        this();
        this.addCdata = addCdata;
        this.prettyFormat = prettyFormat;
    }

    @Override
    public HierarchicalStreamWriter createWriter(Writer out) {
        WJPrettyPrintWriter writer = null;

        if (prettyFormat) {
            writer = new WJPrettyPrintWriter(out, getNameCoder());
        } else {
            writer = new WJCompactWriter(out, getNameCoder());
        }

        // Set here because the writer constructors used above have no CDATA parameter.
        writer.setAddCdata(addCdata);
        return writer;
    }
}
