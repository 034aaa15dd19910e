/*
 * Renders a Bootstrap 3 file picker: a file input inside a styled button, a clear button, and,
 * when an existing value is given, a line showing its file name with a remove link. doStartTag
 * snapshots the attributes, restores the fields to their defaults, and hands the values to the
 * static buildFileBtnHtml, wrapping any failure in a JspException. The width changes inline styles
 * only when it differs from the default.
 */
package com.bralavan.common.taglib.bootstrap.v3;

import com.bralavan.common.taglib.InputTagHelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class FileBtnTag extends InputTagHelper {

    private static final long serialVersionUID = 3606457436367315365L;

    /**
     * A width equal to this writes no inline width styles; other widths set the container, inner
     * div and file-name widths.
     */
    private static int DEFAULT_WIDTH = 139;

    private String id;
    private String name;
    // 按钮图标
    private String icon = icon_default;
    private static String icon_default = "glyphicon-file";
    // 按钮文字，默认'选择文件'
    private String text = text_default;
    private static String text_default = "选择文件";
    // 用于编辑时文件名称的显示
    private String value;
    // 删除文件时调用的js函数名
    private String deleteFn ;
    // 宽度，默认139
    private int width = DEFAULT_WIDTH;
    // 删除文件标题,默认'删除'
    private String removeBtnTitle = removeBtnTitle_default;
    private static String removeBtnTitle_default = "删除";
    // 取消按钮的标题,可选,默认'取消'
    private String cancelBtnTitle = cancelBtnTitle_default;
    private static String cancelBtnTitle_default = "取消";


    @Override
    public int doStartTag() throws JspException {
        JspWriter out = pageContext.getOut();
        try {
            // Every field is reset before the markup is built, so a reused handler starts from
            // defaults even if building fails.
            int width = this.width;
            this.width = DEFAULT_WIDTH;

            String id = this.id;
            String name = this.name;
            String icon = this.icon;
            String text = this.text;
            String value = this.value;
            String deleteFn = this.deleteFn;
            String removeBtnTitle = this.removeBtnTitle;
            String cancelBtnTitle = this.cancelBtnTitle;

            this.id = null;
            this.name = null;
            this.icon = icon_default;
            this.text = text_default;
            this.value = null;
            this.deleteFn = null;
            this.removeBtnTitle = removeBtnTitle_default;
            this.cancelBtnTitle = cancelBtnTitle_default;


            out.print(buildFileBtnHtml(id, name, icon, text, value, deleteFn, width, removeBtnTitle, cancelBtnTitle));
        } catch (Exception e) {
            throw new JspException(e);
        }

        return super.doStartTag();
    }

    private static String buildFileBtnHtml( String id, String name, String icon, String text, String value, String deleteFn, int width, String removeBtnTitle, String cancelBtnTitle ) {

        StringBuilder rs = new StringBuilder();
        String cmpId;
        // A blank id is treated as null, so the file input gets no id and deleteFn receives "" as
        // its second argument. The container id then gets a System.nanoTime() suffix instead, e.g.
        // "cmp-file-123456789".
        if ( id != null && id.trim().length() > 0) {
            cmpId = "cmp-file-" + id;
        } else {
            id = null;
            cmpId = "cmp-file-" + System.nanoTime();
        }
        // Zero or negative widths fall back to the default of 139.
        if (width <= 0) {
            width = DEFAULT_WIDTH;
        }
        // Example: width 200 gives a 161px inner div and, further down, a 186px file-name span
        // (200 - 14). At 139, neither style is written.
        int fileBtnDivWidth = width - 39;

        rs.append("<div class=\"cmp-file-box\">");
        rs.append("<div class=\"cmp-file input-group\"").append(" id=\"").append(cmpId).append("\"");

        if ( width != DEFAULT_WIDTH ) rs.append(" style=\"width:").append(width).append("px\"");
        rs.append(">");
        rs.append("<div class=\"file-btn-div\"");
        if ( width != DEFAULT_WIDTH ) rs.append(" style=\"width:").append(fileBtnDivWidth).append("px\"");
        rs.append(">");
        rs.append("<input type=\"file\" name=\"").append(name).append("\"");
        if ( id != null ) rs.append(" id=\"").append(id).append("\"");
        // The file input is tagged with input-type "select" and a show-id that points at the
        // container's id.
        rs.append(" autocomplete=\"off\" ").append(getAttrInputType()).append("=\"").append(INPUT_TYPE_SELECT).append("\" ").append(getAttrShowId()).append("=\"").append(cmpId).append("\"");
        rs.append(">");
        // icon and text are inserted as given, without escaping.
        rs.append("<span class=\"btn btn-default file-btn\"><i class=\"glyphicon " ).append(icon).append( "\"></i>" ).append("&nbsp;").append(text).append("</span>");
        rs.append("</div>");
        rs.append("<span class=\"input-group-addon btn btn-default file-clear-btn\" title=\"").append(cancelBtnTitle).append("\"><i class=\"glyphicon glyphicon-remove\"></i></span>");
        rs.append("</div>");

        if ( value != null && value.length() > 0 ) {
            rs.append( "<p class=\"help-block selected-file\">" );
            String fileName = value;
            // "/" is checked first: "files/a.png" gives "a.png", and "C:\tmp\b.txt" gives "b.txt".
            // A value with neither separator is shown whole.
            if ( value.contains("/") ) {
                fileName = value.substring( value.lastIndexOf("/")+1 );
            } else if ( value.contains("\\") ) {
                fileName = value.substring( value.lastIndexOf("\\")+1 ) ;
            }
            rs.append("<span class=\"selected-filename auto_dian\"");
            if ( width != DEFAULT_WIDTH ) rs.append(" style=\"width:").append(width-14).append("px\"");
            rs.append(">");
            rs.append(htmlEscape(fileName)).append("</span>&nbsp;");
            rs.append("<a href=\"javascript:;\" target=\"_self\" title=\"").append(removeBtnTitle).append("\" class=\"file-remove-btn\"");
            // data-value holds the full value, not just the extracted file name.
            rs.append(" data-value=\"").append(encodeQuotes(value)).append("\"");
            if (deleteFn != null && deleteFn.length()>0){
                // The handler sits in a single-quoted attribute and calls deleteFn with the
                // quote-encoded value and id. For example, deleteFn "removeFile", value "a/b.png"
                // and id "pic" produce removeFile("a/b.png","pic").
                rs.append(" onclick='javascript:").append(deleteFn).append("(\"").append(encodeQuotes(value)).append("\",\"").append(encodeQuotes(id)).append("\");return false;").append("'");
            } else {
                // Without deleteFn, clicking the remove link only cancels the default action.
                rs.append( " onclick=\"return false;\"" );
            }
            rs.append(">");
            rs.append("X</a>");
            rs.append("</p>");
        }

        rs.append("</div>");

        return rs.toString();
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Non-positive widths are replaced by the default at render time, and the width resets to the
     * default after each render.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDeleteFn() {
        return deleteFn;
    }

    public void setDeleteFn(String deleteFn) {
        this.deleteFn = deleteFn;
    }

    public String getRemoveBtnTitle() {
        return removeBtnTitle;
    }

    public void setRemoveBtnTitle(String removeBtnTitle) {
        this.removeBtnTitle = removeBtnTitle;
    }

    public String getCancelBtnTitle() {
        return cancelBtnTitle;
    }

    public void setCancelBtnTitle(String cancelBtnTitle) {
        this.cancelBtnTitle = cancelBtnTitle;
    }
}
