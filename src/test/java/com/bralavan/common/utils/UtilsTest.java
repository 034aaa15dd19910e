/*
 * Checks HtmlUtil escaping, FastJsonUtil parsing and serializing with property filters, and
 * WJCollections grouping, using the small Item bean.
 */
package com.bralavan.common.utils;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class UtilsTest {

    /**
     * Public, static and with a public no-argument constructor, so FastJson can create it while
     * parsing.
     */
    public static class Item {
        private String name;
        private int type;

        public Item() {
        }

        Item(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }

    @Test
    public void htmlEscape() {
        // All five of <, >, double quote, & and single quote are escaped while the Chinese text is
        // left alone; null passes through as null.
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&#39;中文&lt;/a&gt;", HtmlUtil.htmlEscape("<a href=\"x\">&'中文</a>"));
        assertNull(HtmlUtil.htmlEscape(null));
    }

    @Test
    public void parse() {
        Item item = FastJsonUtil.parseObject("{\"name\":\"a\",\"type\":2}", Item.class);
        assertEquals("a", item.getName());
        assertEquals(2, item.getType());
        List<Item> items = FastJsonUtil.parseArray("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class);
        assertEquals("b", items.get(1).getName());
        // The type reference makes the value a Long, and assertEquals needs that, since a Long
        // never equals an Integer.
        Map<String, Long> map = FastJsonUtil.parseMap("{\"a\":1}", FastJsonUtil.TypeReference_Map_String_Long);
        assertEquals(Long.valueOf(1), map.get("a"));
    }

    @Test
    public void serialiseWithFiltersAndEscaping() {
        Item item = new Item("<b>", 3);
        // A trailing name leaves that property out; the boolean turns HTML escaping of strings on.
        assertEquals("{\"name\":\"<b>\"}", FastJsonUtil.toJSONString(item, false, "type"));
        assertEquals("{\"name\":\"&lt;b&gt;\"}", FastJsonUtil.toJSONString(item, true, "type"));
        // An array of names placed before the boolean keeps only those properties.
        assertEquals("{\"type\":3}", FastJsonUtil.toJSONString(item, new String[]{"type"}, false));
        assertEquals("{\"name\":\"&lt;b&gt;\",\"type\":3}", FastJsonUtil.toJSONString(item, true));
    }

    @Test
    public void groupBy() {
        List<Item> items = Arrays.asList(new Item("a", 1), new Item("b", 2), new Item("c", 1));
        FieldGetter<Integer, Item> byType = new FieldGetter<Integer, Item>() {
            @Override
            public Integer get(Item bean) {
                return bean.getType();
            }
        };
        Map<Integer, List<Item>> groups = WJCollections.groupBy(items, byType);
        // Groups keep input order: type 1 holds a, then c.
        assertEquals(2, groups.get(1).size());
        assertEquals("c", groups.get(1).get(1).getName());
        // The first two items have distinct types, so a unique map works; all three repeat type 1,
        // so that call must throw.
        assertEquals("b", WJCollections.groupByUnique(items.subList(0, 2), byType).get(2).getName());
        try {
            WJCollections.groupByUnique(items, byType);
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
