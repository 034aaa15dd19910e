/*
 * Writes the same CDATA-aware text as WJPrettyPrintWriter but with no line breaks, because
 * endOfLine is a no-op; WJXppDriver picks this class when prettyFormat is false.
 */
package com.bralavan.common.sdk.weixin.pay.internal.util.xml;

import com.thoughtworks.xstream.io.naming.NameCoder;

import java.io.Writer;

/**
 * 紧凑格式，不换行
 */
public class WJCompactWriter extends WJPrettyPrintWriter {

    /**
     * None of these constructors take the CDATA flag, so WJXppDriver sets it afterwards through
     * setAddCdata.
     */
    public WJCompactWriter(Writer writer) {
        super(writer);
    }

    public WJCompactWriter(Writer writer, int mode) {
        super(writer, mode);
    }

    public WJCompactWriter(Writer writer, NameCoder nameCoder) {
        super(writer, nameCoder);
    }

    public WJCompactWriter(Writer writer, int mode, NameCoder nameCoder) {
        super(writer, mode, nameCoder);
    }

    protected void endOfLine() {
        // don't write \n
    }
}
