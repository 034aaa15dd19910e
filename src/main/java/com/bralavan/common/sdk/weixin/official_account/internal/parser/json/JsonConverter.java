/*
 * Parses a JSON response into maps and lists, then maps that tree onto a response class.
 * toResponse parses the string and hands a root object to fromJson. fromJson wraps the map in an
 * anonymous Reader and passes it, with the target class, to Converters.convert. The Reader's
 * getObject and getListObjects call fromJson again for nested objects and list elements, so
 * nesting is handled by recursion, one call per JSON object.
 */
package com.bralavan.common.sdk.weixin.official_account.internal.parser.json;

import com.bralavan.common.sdk.support.exception.ApiException;
import com.bralavan.common.sdk.support.util.json.ExceptionErrorListener;
import com.bralavan.common.sdk.support.util.json.JSONReader;
import com.bralavan.common.sdk.support.util.json.JSONValidatingReader;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.Converter;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.Converters;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.Reader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把API传来的json映射为有效的 xxxResponse类
 */
public class JsonConverter implements Converter {

    @Override
    @SuppressWarnings("unchecked")
    public <T extends WeixinResponse> T toResponse(String rsp, Class<T> clazz) throws ApiException {
        // A new reader is built on each call, so no parser state carries over between calls.
        JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
        Object rootObj = reader.read(rsp);
        // Only a JSON object at the root is mapped; a root array or scalar yields null rather than
        // an exception.
        if ((rootObj instanceof Map)) {
            return fromJson((Map<?, ?>) rootObj, clazz);
        }
        return null;
    }

    public <T> T fromJson(final Map<?, ?> json, Class<T> clazz) throws ApiException {
        return Converters.convert(clazz, new Reader() {

            @Override
            public boolean hasReturnField(Object name) {
                return json.containsKey(name);
            }

            @Override
            public Object getPrimitiveObject(Object name) {
                return json.get(name);
            }

            @Override
            public Object getObject(Object name,Class<?> type) throws ApiException {
                Object tmp = json.get(name);
                // A present value that is not an object, such as a string or list, gives null just
                // as a missing key does.
                if (tmp instanceof Map) {
                    // If the requested type already accepts the parsed map, for example Map.class,
                    // the map is returned as it is.
                    if (type.isInstance(tmp)) {
                        return tmp;
                    }
                    Map<?, ?> map = (Map<?, ?>) tmp;
                    return fromJson(map, type);
                }
                return null;
            }

            @Override
            public List<?> getListObjects(Object itemOwnerName, Object itemName, Class<?> genericType) throws ApiException {
                List<Object> list = null;
                Object subJson = null;

                // A null or empty owner means the list sits directly under itemName.
                if (itemOwnerName == null || itemOwnerName.toString().length() == 0) {
                    subJson = json.get(itemName);
                } else {
                    subJson = json.get(itemOwnerName);
                    // If the owner value is not a map, subJson keeps it, so a list stored directly
                    // under the owner key is used as the items.
                    if (subJson instanceof Map) {
                        subJson = ((Map) subJson).get(itemName);
                    }
                }

                // Anything other than a list leaves the result null, not empty. Example: owner
                // content, item news_item and {"content":{"news_item":[{},{}]}} give two mapped
                // elements.
                if (subJson instanceof List) {
                    List<?> listJson = (List<?>) subJson;
                    list = new ArrayList<Object>(listJson.size());
                    for (Object tmp : listJson) {
                        if ((tmp instanceof Map)) {
                            Map<?, ?> elementMap = (Map<?, ?>) tmp;
                            Object element;
                            if (genericType.isInstance(tmp)) {
                                element = tmp;
                            } else {
                                element = fromJson(elementMap, genericType);
                            }

                            // Null conversion results are dropped, so the output can be shorter
                            // than the array.
                            if (element != null) {
                                list.add(element);
                            }
                        } else if (tmp instanceof List) {
                            throw new ApiException("json List<List>([[],[]]) structure not supported yet.");
                        } else {
                            // Scalars are added as parsed, not converted to genericType.
                            list.add(tmp);
                        }
                    }
                }

                return list;
            }
        });
    }
}
