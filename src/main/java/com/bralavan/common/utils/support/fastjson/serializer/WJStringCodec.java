/*
 * Subclasses fastjson's StringCodec; write forwards each value to the superclass unchanged, so
 * output matches StringCodec.
 */
package com.bralavan.common.utils.support.fastjson.serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.StringCodec;

@Deprecated
public class WJStringCodec extends StringCodec {
	
	public WJStringCodec() {
		super();
	}

	@Override
	public void write(JSONSerializer serializer, String value) {
		super.write(serializer, value);
	}
}
