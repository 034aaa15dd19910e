/*
 * Serializes objects to JSON with fastjson and parses JSON back into beans, lists or generic maps.
 * Serialization can be limited to a whitelist or blacklist of property names, optionally scoped to
 * one class, and string values can be passed through HtmlUtil.htmlEscape. Because fastjson accepts
 * only one SerializeFilter here, the HtmlEscape filter classes join name selection
 * (PropertyPreFilter) and value rewriting (ValueFilter) in a single object. The toJSONString
 * overloads pass the argument's runtime class to the WithExcludes or WithIncludes methods, which
 * pick the filter and call JSON.toJSONString.
 */
package com.bralavan.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FastJsonUtil {
    private FastJsonUtil() {
    }

    /**
     * Ready-made types for parseMap; each anonymous subclass keeps its generic arguments at
     * runtime so fastjson can build the typed map.
     */
    public static final TypeReference<Map<String, String>> TypeReference_Map_String_String = new TypeReference<Map<String, String>>() {
    };
    public static final TypeReference<Map<String, Integer>> TypeReference_Map_String_Integer = new TypeReference<Map<String, Integer>>() {
    };
    public static final TypeReference<Map<String, Long>> TypeReference_Map_String_Long = new TypeReference<Map<String, Long>>() {
    };
    public static final TypeReference<Map<Long, Integer>> TypeReference_Map_Long_Integer = new TypeReference<Map<Long, Integer>>() {
    };

    /**
     * Whitelist filter: fastjson asks apply for each property of each bean it writes, and a false
     * result leaves that property out.
     */
    public static class IncludesPropertyFilter implements PropertyPreFilter {

        private final Class<?> clazz;
        private final Set<String> includes = new HashSet<String>();

        public IncludesPropertyFilter(String... includes) {
            this(null, includes);
        }

        /**
         * A null clazz applies the list to every bean; null names are skipped, but a null array
         * throws NullPointerException in the loop.
         */
        public IncludesPropertyFilter(Class<?> clazz, String... includes) {
            super();
            this.clazz = clazz;
            for (String item : includes) {
                if (item != null) {
                    this.includes.add(item);
                }
            }
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public Set<String> getIncludes() {
            return includes;
        }

        @Override
        public boolean apply(JSONSerializer serializer, Object source, String name) {
            if (source == null) {
                return true;
            }
            // Scoped to clazz: beans of other types, such as nested objects, are written with all
            // their properties.
            if (clazz != null && !clazz.isInstance(source)) {
                return true;
            }

            // An empty set means no restriction, so every property is written; e.g. includes
            // {"id"} on a User writes only id.
            if (this.includes.size() == 0 || this.includes.contains(name)) {
                return true;
            }
            return false;
        }

    }

    /**
     * Takes the owning object and the value; if the owner is itself a String or Appendable it
     * replaces the value. A String, StringBuilder or StringBuffer value is escaped into a new
     * object of the same type; any other value is returned unchanged.
     */
    @Deprecated
    private static Object htmlEscapeForFilter(Object object, Object propertyValue) {
        Object o = propertyValue;
        if (object instanceof String || object instanceof Appendable) {
            o = object;
            propertyValue = object;
        }
        if (propertyValue != null) {

            if (propertyValue instanceof String) {
                o = HtmlUtil.htmlEscape((String) propertyValue);
            } else if (propertyValue instanceof StringBuilder) {
                o = new StringBuilder(HtmlUtil.htmlEscape(((StringBuilder) propertyValue).toString()));
            } else if (propertyValue instanceof StringBuffer) {
                o = new StringBuffer(HtmlUtil.htmlEscape(((StringBuffer) propertyValue).toString()));
            }
        }
        return o;
    }

    /**
     * Filters names by whitelist and escapes the values it keeps, so one filter object does both
     * jobs in a single serialize call.
     */
    @Deprecated
    public static class HtmlEscapeIncludesPropertyFilter extends IncludesPropertyFilter implements ValueFilter {

        public HtmlEscapeIncludesPropertyFilter(String... includes) {
            super(includes);
        }

        public HtmlEscapeIncludesPropertyFilter(Class<?> clazz, String... includes) {
            super(clazz, includes);
        }

        @Override
        public Object process(Object object, String name, Object value) {
            return htmlEscapeForFilter(object, value);
        }
    }

    /**
     * Blacklist version of the combined filter; the name check comes from ExcludesPropertyFilter.
     */
    @Deprecated
    public static class HtmlEscapeExcludesPropertyFilter extends ExcludesPropertyFilter implements ValueFilter {

        public HtmlEscapeExcludesPropertyFilter(String... excludes) {
            super(excludes);
        }

        public HtmlEscapeExcludesPropertyFilter(Class<?> clazz, String... excludes) {
            super(clazz, excludes);
        }

        @Override
        public Object process(Object object, String name, Object value) {
            return htmlEscapeForFilter(object, value);
        }
    }

    /**
     * Blacklist filter: a listed name is dropped only from beans matching clazz, or from every
     * bean when clazz is null.
     */
    public static class ExcludesPropertyFilter implements PropertyPreFilter {

        private final Class<?> clazz;
        private final Set<String> excludes = new HashSet<String>();

        public ExcludesPropertyFilter(String... excludes) {
            this(null, excludes);
        }

        public ExcludesPropertyFilter(Class<?> clazz, String... excludes) {
            super();
            this.clazz = clazz;
            for (String item : excludes) {
                if (item != null) {
                    this.excludes.add(item);
                }
            }
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public Set<String> getExcludes() {
            return excludes;
        }

        @Override
        public boolean apply(JSONSerializer serializer, Object source, String name) {
            if (source == null) {
                return true;
            }
            if (clazz != null && !clazz.isInstance(source)) {
                return true;
            }

            // An empty set drops nothing.
            if (this.excludes.size() != 0 && this.excludes.contains(name)) {
                return false;
            }
            return true;
        }

    }

    /**
     * Holds no state, so one instance is shared.
     */
    @Deprecated
    public static class HtmlEscapeFilter implements ValueFilter {
        private static final HtmlEscapeFilter instance = new HtmlEscapeFilter();

        @Override
        public Object process(Object object, String propertyName, Object propertyValue) {
            return htmlEscapeForFilter(object, propertyValue);
        }
    }

    /**
     * Escape-only filter used when escaping is asked for without a name list.
     */
    public static final SerializeFilter HTML_ESCAPE_FILTER = HtmlEscapeFilter.instance;

    /**
     * No names are given, so no filter applies and only the circular-reference setting differs
     * from a plain JSON.toJSONString.
     */
    @Deprecated
    public static String toJSONString(Object object) {
        return toJSONStringWithExcludes(object != null ? object.getClass() : null, object, false);
    }

    @Deprecated
    public static String toJSONString(Object object, boolean isHtmlEscape, String... excludes) {
        return toJSONStringWithExcludes(object != null ? object.getClass() : null, object, isHtmlEscape, excludes);
    }

    @Deprecated
    public static String toJSONString(Object object, String[] includes, boolean isHtmlEscape) {
        return toJSONStringWithIncludes(object != null ? object.getClass() : null, object, includes, isHtmlEscape);
    }

    /**
     * Example: a User object with excludes {"password"} and isHtmlEscape false gets
     * ExcludesPropertyFilter(User.class, "password"), so password is dropped from the User only. A
     * null object or an empty list leaves only the escape filter, or none.
     */
    @Deprecated
    public static <T> String toJSONStringWithExcludes(Class<T> genericsClass, Object object, boolean isHtmlEscape, String... excludes) {
        SerializeFilter serializeFilter = isHtmlEscape ? HTML_ESCAPE_FILTER : null;
        if (object != null && excludes != null && excludes.length > 0) {
            if (isHtmlEscape) {
                serializeFilter = new HtmlEscapeExcludesPropertyFilter(genericsClass, excludes);
            } else {
                serializeFilter = new ExcludesPropertyFilter(genericsClass, excludes);
            }

        }
        // With detection off, an object reached twice is written in full each time rather than as
        // a reference marker.
        return JSON.toJSONString(object, serializeFilter, SerializerFeature.DisableCircularReferenceDetect);
    }

    /**
     * Like the excludes version, but the list names the only properties written for genericsClass
     * beans.
     */
    @Deprecated
    public static <T> String toJSONStringWithIncludes(Class<T> genericsClass, Object object, String[] includes, boolean isHtmlEscape) {
        SerializeFilter serializeFilter = isHtmlEscape ? HTML_ESCAPE_FILTER : null;
        if (object != null && includes != null && includes.length > 0) {
            if (isHtmlEscape) {
                serializeFilter = new HtmlEscapeIncludesPropertyFilter(genericsClass, includes);
            } else {
                serializeFilter = new IncludesPropertyFilter(genericsClass, includes);
            }
        }
        return JSON.toJSONString(object, serializeFilter, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * E.g. "{\"a\":1}" with TypeReference_Map_String_Integer gives a Map<String, Integer> holding
     * a -> 1.
     */
    public static <T> T parseMap(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }

}
