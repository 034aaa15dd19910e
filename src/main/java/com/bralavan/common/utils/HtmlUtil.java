/*
 * Builds an escaped copy of a string in one pass, putting an entity in place of each special
 * character and copying every other character as is.
 */
package com.bralavan.common.utils;

/**
 * html转义
 */
public class HtmlUtil {

    private HtmlUtil() {
    }

    /**
     * 将 & < > " ' 转义为html实体，其余字符原样保留；null 返回 null
     */
    public static String htmlEscape(String input) {
        if (input == null) {
            return null;
        }
        // The 16 spare slots absorb a few expansions before the builder grows; each escape adds 3
        // to 5 chars, for example '&' to &amp; adds 4.
        StringBuilder bf = new StringBuilder(input.length() + 16);
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            switch (c) {
                case '&': bf.append("&amp;"); break;
                case '<': bf.append("&lt;"); break;
                case '>': bf.append("&gt;"); break;
                case '"': bf.append("&quot;"); break;
                case '\'': bf.append("&#39;"); break;
                default: bf.append(c);
            }
        }
        return bf.toString();
    }
}
