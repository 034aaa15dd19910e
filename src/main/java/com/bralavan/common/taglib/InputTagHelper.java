/*
 * Shared base for the JSP input tags: static helpers that escape values for HTML text and
 * double-quoted attributes, resolve a path against the request's context path, and hold the
 * attribute names the tags write onto generated inputs. Those names sit in static, settable
 * fields, so a setter changes them for every subclass that reads them through the getters.
 */
package com.bralavan.common.taglib;

import com.bralavan.common.utils.HtmlUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 标签辅助类
 */
public abstract class InputTagHelper extends TagSupport {

    private static String attrShowId = "v-show-id";

    private static String attrEventId= "v-event-id";

    private static String attrInputType = "v-input-type";

    public static final String INPUT_TYPE_SELECT = "select";

    public static final String ATTR_OPTION_VALUE= "option-val";


    /**
     * 用于select option输出时，对双引号转义
     */
    public static String encodeQuotes(Object obj) {

        // Null becomes an empty string; only double quotes are replaced, and every other character
        // passes through unchanged.
        if ( obj == null ) return "";

        return obj.toString().replaceAll("\"", "&quot;");
    }


    /**
     * html转义，防止注入攻击
     */
    public static String htmlEscape(Object obj) {

        if ( obj == null ) return "";

        return HtmlUtil.htmlEscape(obj.toString());
    }

    /**
     * 全部路径转成项目站点根目录
     */
    public static String buildSubUrl(HttpServletRequest request, String subUrlPath) {

        String contextPath = request.getContextPath();
        StringBuilder bf = new StringBuilder(contextPath);

        if ( subUrlPath != null ) {
            String subUrlPathToLower = subUrlPath.toLowerCase();
            if ( subUrlPathToLower.startsWith("http://") || subUrlPathToLower.startsWith("https://") || subUrlPathToLower.startsWith("//") ) return subUrlPath;
            if ( !subUrlPath.startsWith("/") ) bf.append("/");
            bf.append(subUrlPath);
        } else {
            // A null path yields the context root with a trailing slash, e.g. "/app/".
            bf.append("/");
        }

        return bf.toString();
    }

    public static String getAttrShowId() {
        return attrShowId;
    }

    public static void setAttrShowId(String attrShowId) {
        InputTagHelper.attrShowId = attrShowId;
    }

    public static String getAttrEventId() {
        return attrEventId;
    }

    public static void setAttrEventId(String attrEventId) {
        InputTagHelper.attrEventId = attrEventId;
    }

    public static String getAttrInputType() {
        return attrInputType;
    }

    public static void setAttrInputType(String attrInputType) {
        InputTagHelper.attrInputType = attrInputType;
    }
}
