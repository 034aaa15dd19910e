package com.bralavan.common.sdk.weixin.pay.internal.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.core.ClassLoaderReference;
import com.thoughtworks.xstream.mapper.DefaultMapper;
import com.bralavan.common.sdk.weixin.pay.internal.util.xml.ParamMapConverter;
import com.bralavan.common.sdk.weixin.pay.internal.util.xml.WJXppDriver;

import java.util.HashMap;
import java.util.Map;

/**
 * XML序列化与反序列化工厂
 */
public class XStreamFactory {

    /* Map<isAddCDATA_prettyFormat, instance> */
    private static final Map<String, XStream> instanceMap = new HashMap<String, XStream>(4);

    /**
     * Returns a shared instance built once at class load. All four flag combinations are
     * preloaded, so any boolean pair finds an entry, e.g. (true, false) gives key "true_false".
     */
    public static XStream getXStream(boolean isAddCDATA, boolean prettyFormat) {
        //key: isAddCDATA_prettyFormat, such as true_false
        return instanceMap.get(isAddCDATA + "_" + prettyFormat);
    }

    static {
        //init a instance for Map<true,true>
        XStream xStreamTrueTrue = new XStream(new WJXppDriver(true, true));
        // Each instance is set up the same way, differing only in the driver flags, so a request
        // serialises identically apart from CDATA and line breaks.
        xStreamTrueTrue.autodetectAnnotations(true);
        // NO_REFERENCES keeps XStream from writing reference attributes, so repeated objects are
        // written out in full as plain elements.
        xStreamTrueTrue.setMode(XStream.NO_REFERENCES);
        //the default alias for xml element
        xStreamTrueTrue.alias("xml", StringHashMap.class);
        //register the converters for custom marshaller
        xStreamTrueTrue.registerConverter(new ParamMapConverter(new DefaultMapper(new ClassLoaderReference(XStreamFactory.class.getClassLoader()))));
        // The key must follow the "flag_flag" pattern built in getXStream, or the lookup returns
        // null.
        instanceMap.put("true_true", xStreamTrueTrue);

        //init a instance for Map<true,false>
        XStream xStreamTrueFalse = new XStream(new WJXppDriver(true, false));
        xStreamTrueFalse.autodetectAnnotations(true);
        xStreamTrueFalse.setMode(XStream.NO_REFERENCES);
        //the default alias for xml element
        xStreamTrueFalse.alias("xml", StringHashMap.class);
        //register the converters for custom marshaller
        xStreamTrueFalse.registerConverter(new ParamMapConverter(new DefaultMapper(new ClassLoaderReference(XStreamFactory.class.getClassLoader()))));
        // The key must follow the "flag_flag" pattern built in getXStream, or the lookup returns
        // null.
        instanceMap.put("true_false", xStreamTrueFalse);

        //init a instance for Map<false,true>
        XStream xStreamFalseTrue = new XStream(new WJXppDriver(false, true));
        xStreamFalseTrue.autodetectAnnotations(true);
        xStreamFalseTrue.setMode(XStream.NO_REFERENCES);
        //the default alias for xml element
        xStreamFalseTrue.alias("xml", StringHashMap.class);
        //register the converters for custom marshaller
        xStreamFalseTrue.registerConverter(new ParamMapConverter(new DefaultMapper(new ClassLoaderReference(XStreamFactory.class.getClassLoader()))));
        // The key must follow the "flag_flag" pattern built in getXStream, or the lookup returns
        // null.
        instanceMap.put("false_true", xStreamFalseTrue);

        //init a instance for Map<false,false>
        XStream xStreamFalseFalse = new XStream(new WJXppDriver(false, false));
        xStreamFalseFalse.autodetectAnnotations(true);
        xStreamFalseFalse.setMode(XStream.NO_REFERENCES);
        //the default alias for xml element
        xStreamFalseFalse.alias("xml", StringHashMap.class);
        //register the converters for custom marshaller
        xStreamFalseFalse.registerConverter(new ParamMapConverter(new DefaultMapper(new ClassLoaderReference(XStreamFactory.class.getClassLoader()))));
        // The map is filled only here and never written again, so concurrent reads after class
        // load see a fixed set.
        instanceMap.put("false_false", xStreamFalseFalse);
    }
}
