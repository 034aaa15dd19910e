/*
 * Lets XStream read and write a StringHashMap as a flat XML element whose children are the map
 * entries. canConvert matches exactly that class, so subclasses and other maps are not matched.
 * marshal follows HashMap iteration order, so child elements come out in no fixed order, while
 * unmarshal keeps only each child's name and text.
 */
package com.bralavan.common.sdk.weixin.pay.internal.util.xml;

import com.bralavan.common.sdk.weixin.pay.internal.util.StringHashMap;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.Map;

/**
 * StringHashMap与 &lt;xml&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/xml&gt; 之间的转换
 */
public class ParamMapConverter extends AbstractCollectionConverter {

    public ParamMapConverter(Mapper mapper) {
        super(mapper);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public boolean canConvert(Class type) {
        return StringHashMap.class.equals(type);
    }

    /**
     * 每个值不为null的项写为一个子元素
     */
    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        StringHashMap map = (StringHashMap) source;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                writer.startNode(entry.getKey());
                writer.setValue(entry.getValue());
                writer.endNode();
            }
        }
    }

    /**
     * &lt;xml&gt;的每个子元素读为一项
     */
    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        StringHashMap map = new StringHashMap();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            // This is HashMap's put(String, String), so a repeated element name overwrites the
            // earlier value: a=1 followed by a=2 leaves a=2.
            map.put(reader.getNodeName(), reader.getValue());
            reader.moveUp();
        }
        return map;
    }
}
