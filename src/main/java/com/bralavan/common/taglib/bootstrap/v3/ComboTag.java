/*
 * Renders a Bootstrap 3 button group that acts as a select. It has a button showing the selected
 * text, a caret toggle, a list of options that each carry their value in an option-val attribute,
 * and a hidden input that submits the selected value under the given name. doStartTag copies the
 * tag's attributes into locals, resets the fields to their defaults, and passes everything to the
 * static buildHtml. buildHtml first converts a String value to the type of the first option's
 * value, then settles the selected value and text, then writes the markup. Options come from an
 * array or Collection, used directly or read through the bean properties named by valName and
 * textName.
 */
package com.bralavan.common.taglib.bootstrap.v3;

import com.bralavan.common.taglib.InputTagHelper;
import com.bralavan.common.utils.ArrayUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.PropertyUtilsBean;

/**
 * bootstrap3 下拉框 combo
 */
public class ComboTag extends InputTagHelper {

    // 数据源，必须为数组或集合
    private Object data;
    // 名称
    private String name;
    // 值
    private Object value;
    // data 为数组、集合时，用于指定 val(valName，textName)对
    private String valName;
    // data 为数组、集合时，用于指定 text(valName，textName)对
    private String textName;
    // 组件id
    private String id;
    // 大小 lg（large）md（middle）sm（small）xs（mini）
    private String cssSize;
    // 按钮颜色 default（白色） primary（深蓝） success（绿）info（浅蓝）warning（橙色）danger（红色）
    private String cssBtn = cssBtn_default;
    /**
     * Static, so it is set before the instance initializer of cssBtn reads it. doStartTag also
     * restores cssBtn to it after every render.
     */
    private static String cssBtn_default = "default";
    // CSS样式
    private String css = null;
    // 第一项空选项的val值
    private Object blankVal = blankVal_default;
    /**
     * Value of the blank option when blankVal is not set; doStartTag restores blankVal to it after
     * every render.
     */
    private static Object blankVal_default = "";
    // 第一项空选项的显示值
    private String blankText;

    /**
     * The attributes are snapshotted and the fields are reset before buildHtml runs. A reused
     * handler instance therefore starts from defaults, even when building throws. A JspException
     * is rethrown as is; any other exception, including a failed number parse or a missing bean
     * property, is wrapped in a JspException.
     */
    @Override
    public int doStartTag() throws JspException {

        JspWriter out = pageContext.getOut();
        try {
            Object _data = data;
            Object _blankVal = blankVal;
            Object _value = value;

            // These resets happen before printing, so a later failure still leaves the handler
            // cleared.
            data = null;
            blankVal = blankVal_default;
            value = null;

            String _valName = valName;
            String _id = id;
            String _textName = textName;
            String _name = name;
            String _cssSize = cssSize;
            String _cssBtn = cssBtn;
            String _blankText = blankText;
            String _css = css;

            valName = null;
            id = null;
            textName = null;
            name = null;
            cssSize = null;
            cssBtn = cssBtn_default;
            blankText = null;
            css = null;

            out.print(buildHtml(_data, _name, _value, _id, _valName, _textName, _cssSize, _cssBtn, _css, _blankVal, _blankText));
        } catch (JspException e) {
            // Caught first, so a JspException from buildHtml is not wrapped a second time by the
            // general catch below.
            throw e;
        } catch (Exception e) {
            throw new JspException(e);
        }

        return super.doStartTag();
    }


    /**
     * Two nulls are equal; otherwise equals decides, which is type-sensitive: Integer 2 and Long 2
     * differ, as do "2" and 2. That is why buildHtml converts a String value first.
     */
    private static boolean isValueEq(Object value1, Object value2) {
        return (value1==null && value2==null) || (value1!=null && value1.equals(value2));
    }

    /**
     * Returns the whole dropdown markup as one string. It throws JspException when data is neither
     * an array nor a Collection. The reflection exceptions come from reading the valName or
     * textName properties on the option objects.
     */
    public static String buildHtml(Object data, String name, Object value, String id, String valName, String textName,
                                   String cssSize, String cssBtn, String css, Object blankVal, String blankText)
            throws JspException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {

        PropertyUtilsBean propertyUtilsBean = BeanUtilsBean.getInstance().getPropertyUtils();

        // Null data becomes an empty byte array, so it passes the array check and is handled by
        // the array branches instead of being rejected.
        if ( data == null ) data = new byte[0];
        Class<?> dataClass = data.getClass();
        // Any other type, such as a Map or a single bean, is rejected here.
        if ( !dataClass.isArray() && !Collection.class.isAssignableFrom(dataClass)) throw new JspException("The data of ComboTag must be an array or Collection!");


        Object[] objArrayIfIsArray = null;
        Object selectedValueText = null;

        // 如果selectedValue为String，则需要将其解析其相应数据类型。<c:set var="iii" value="2" /> <x:combo .....  value="${iii}"/>
        if ( value != null && value instanceof String && !isValueEq(value, blankVal) ) {
            // Conversion runs only for a String value that differs from blankVal. The type sample
            // is the first option's value: the element itself, or its valName property.
            Object sampleVal = null;
            if ( dataClass.isArray() ) {
                Object[] arr = ArrayUtil.arrayPackage(data);
                if (arr.length>0) {
                    // A null or blank valName means the elements themselves are the option values.
                    if (valName == null || valName.trim().equals("")) {
                        sampleVal = arr[0];
                    } else {
                        sampleVal = propertyUtilsBean.getProperty(arr[0], valName);
                    }
                }
            } else {
                if (Collection.class.isAssignableFrom(dataClass)) {
                    @SuppressWarnings("rawtypes")
                    Collection list = (Collection) data;
                    if (list.size()>0) {
                        if (valName == null || valName.trim().equals("")) {
                            // The loop exists only to take the first element; it breaks
                            // immediately.
                            for (Object o : list) {
                                sampleVal = o;
                                break;
                            }
                        } else {
                            for (Object o : list) {
                                sampleVal = propertyUtilsBean.getProperty(o, valName);
                                break;
                            }
                        }
                    }
                }
            }


            // Example: value "2" with Integer options becomes Integer 2, so the equals match below
            // succeeds. Types not listed, such as String, leave the value as it is. A non-numeric
            // string such as "x" against numeric options throws NumberFormatException. An empty
            // source, or a null first value, skips conversion.
            if (sampleVal != null) {
                if (sampleVal instanceof Byte) {
                    value = Byte.parseByte((String) value);
                } else if (sampleVal instanceof Short) {
                    value = Short.parseShort((String) value);
                } else if (sampleVal instanceof Integer) {
                    value = Integer.parseInt((String) value);
                } else if (sampleVal instanceof Long) {
                    value = Long.parseLong((String) value);
                } else if (sampleVal instanceof Float) {
                    value = Float.parseFloat((String) value);
                } else if (sampleVal instanceof Double) {
                    value = Double.parseDouble((String) value);
                } else if (sampleVal instanceof Boolean) {
                    value = Boolean.parseBoolean((String) value);
                }
            }
        }


        // 这里进行判断当value为null时，设置为blankVal
        if ( blankText != null && value == null ) {
            // With a blank option and no value, the blank option is selected and no option lookup
            // happens.
            value = blankVal;
            selectedValueText = blankText;
        } else {
            boolean isFindSelectedText = false;
            // Records whether the loop below fixed the selection, either by matching the value or
            // by defaulting to the first option.
            boolean isFindSelectedValue = false;
            // 1、如果是数组
            if ( dataClass.isArray() ) {
                Object[] arr = ArrayUtil.arrayPackage(data);
                // Kept so the rendering step reuses this array instead of building it again.
                objArrayIfIsArray = arr;
                // 1.1、选项row为对象
                if ( valName != null && !valName.trim().equals("") ) {
                    for ( Object o : arr ){
                        Object objValueFieldVal = propertyUtilsBean.getProperty(o, valName);
                        // A null value can reach this point only when there is no blank option, so
                        // the first option becomes the selection.
                        if (value==null) {
                            selectedValueText = propertyUtilsBean.getProperty(o, textName);
                            value = objValueFieldVal;
                            isFindSelectedValue = true;
                            break;
                        } else {
                            // The match uses equals against the property value, so a value that
                            // was not converted (for example a Date given as a String) never
                            // matches.
                            if ( value.equals(objValueFieldVal) ) {
                                selectedValueText = propertyUtilsBean.getProperty(o, textName);
                                isFindSelectedText = true;
                                isFindSelectedValue = true;
                                break;
                            }
                        }
                    }
                    // Example: value 9 with options 1, 2, 3 falls back to the blank option if
                    // there is one, otherwise to option 1 and its text. With an empty source,
                    // nothing changes and the button text stays null.
                    if ( !isFindSelectedValue && arr.length > 0 ) {
                        if ( blankText != null ) {
                            value = blankVal;
                            selectedValueText = blankText;
                        } else {
                            selectedValueText = propertyUtilsBean.getProperty(arr[0], textName);
                            value = propertyUtilsBean.getProperty(arr[0], valName);
                        }
                    }
                // 1.2、选项row为普通对象
                } else {
                    // Plain elements act as both the option value and the displayed text.
                    for ( Object o : arr ){
                        if ( value == null ) {
                            selectedValueText = o;
                            value = o;
                            isFindSelectedValue = true;
                            break;
                        } else {
                            if ( value.equals(o) ) {
                                selectedValueText = o;
                                isFindSelectedText = true;
                                isFindSelectedValue = true;
                                break;
                            }
                        }
                    }
                    // Same fallback as the property case: the blank option if one is configured,
                    // otherwise the first element.
                    if ( !isFindSelectedValue && arr.length > 0 ) {
                        if ( blankText != null ) {
                            value = blankVal;
                            selectedValueText = blankText;
                        } else {
                            selectedValueText = arr[0];
                            value = arr[0];
                        }
                    }
                }
            } else {
                // 2、如果是集合
                if ( Collection.class.isAssignableFrom(dataClass) ) {
                    // Collections follow the same rules as arrays. The fallback element is
                    // whatever the iterator yields first, which for an unordered collection is not
                    // fixed by the code.
                    @SuppressWarnings("rawtypes")
                    Collection list = (Collection) data;
                    // 2.1、选项row为对象
                    if ( valName != null && !valName.trim().equals("") ) {
                        for ( Object o : list ){
                            Object objValueFieldVal = propertyUtilsBean.getProperty(o, valName);
                            if ( value == null ) {
                                selectedValueText = propertyUtilsBean.getProperty(o, textName);
                                value = objValueFieldVal;
                                isFindSelectedValue = true;
                                break;
                            } else {
                                if ( value.equals(objValueFieldVal) ) {
                                    selectedValueText = propertyUtilsBean.getProperty(o, textName);
                                    isFindSelectedText = true;
                                    isFindSelectedValue = true;
                                    break;
                                }
                            }
                        }
                        if ( !isFindSelectedValue && list.size() > 0 ) {
                            if ( blankText != null ) {
                                value = blankVal;
                                selectedValueText = blankText;
                            } else {
                                // iterator().next() cannot fail here, because size() > 0 was just
                                // checked.
                                Object o = list.iterator().next();
                                selectedValueText = propertyUtilsBean.getProperty(o, textName);
                                value = propertyUtilsBean.getProperty(o, valName);
                            }
                        }
                        // 2.2、选项row为普通对象
                    } else {
                        for ( Object o : list ){
                            if ( value == null ) {
                                selectedValueText = o;
                                value = o;
                                isFindSelectedValue = true;
                                break;
                            } else {
                                if ( value.equals(o) ) {
                                    selectedValueText = o;
                                    isFindSelectedText = true;
                                    isFindSelectedValue = true;
                                    break;
                                }
                            }
                        }
                        if ( !isFindSelectedValue && list.size() > 0 ) {
                            if ( blankText != null ) {
                                value = blankVal;
                                selectedValueText = blankText;
                            } else {
                                Object o = list.iterator().next();
                                selectedValueText = o;
                                value = o;
                            }
                        }
                    }
                }
            }
        }

        String realCssSize = null;
        // Blank or whitespace-only sizes add no size classes; " sm " gives combo-sm on the wrapper
        // and btn-sm on both buttons.
        if (cssSize != null && cssSize.trim().length() != 0) {
            realCssSize = cssSize.trim();
        }

        StringBuilder bf = new StringBuilder(1000);
        bf.append("<div class=\"btn-group combo-box");
        if (realCssSize != null) bf.append(" combo-").append(realCssSize);
        // css is trimmed, and an empty result adds nothing to the wrapper class.
        if (css != null) css = css.trim();
        if (css != null && css.length() > 0 ) {
            bf.append(" ").append(css);
        }
        bf.append("\"");
        String comboId = null;
        // With id "city", the wrapper gets "combo-city", the text button "city", and the hidden
        // input "combo-val-city". An empty id writes none of them, and no show-id attribute
        // either.
        boolean isIdEmpty = id == null || id.length() == 0;
        if (!isIdEmpty) {
            comboId = "combo-" + id;
            bf.append(" id=\"").append(comboId).append("\"");
        }
        bf.append(">");
        // cssBtn becomes the Bootstrap colour class, e.g. "primary" gives btn-primary; the default
        // gives btn-default.
        bf.append("<button type=\"button\" data-toggle=\"dropdown\" class=\"btn btn-").append(cssBtn);
        if (realCssSize != null) bf.append(" btn-").append(realCssSize);
        bf.append(" combo-text dropdown-toggle auto_dian\"");
        if (!isIdEmpty) {
            bf.append(" id=\"").append(id).append("\"");
        }
        bf.append(">");
        // A null selection text, as with empty data and no blank option, shows a non-breaking
        // space.
        bf.append(selectedValueText == null ? "&nbsp;" : htmlEscape(selectedValueText)).append("</button>");
        bf.append("<button type=\"button\" class=\"btn btn-").append(cssBtn);
        if (realCssSize != null) bf.append(" btn-").append(realCssSize);
        bf.append(" dropdown-toggle\" data-toggle=\"dropdown\">");
        bf.append("<span class=\"caret\"></span>");
        bf.append("<span class=\"sr-only\">Toggle Dropdown</span>");
        bf.append("</button>");
        bf.append("<ul class=\"dropdown-menu combo-menu\" role=\"menu\">");


        // 填充空选项
        if (blankText != null) {
            // The blank option is written first and marked active when the final value equals
            // blankVal.
            bf.append("<li ").append(isValueEq(value, blankVal) ? "class=\"active\" " : "").append(ATTR_OPTION_VALUE).append("=\"").append(encodeQuotes(blankVal)).append("\">");
            bf.append("<a href=\"javascript:void(0);\" onclick=\"return false;\" target=\"_self\" class=\"auto_dian\" title=\"").append(encodeQuotes(blankText)).append("\"").append(">");
            bf.append(htmlEscape(blankText));
            bf.append("</a></li>");
        }

        if (dataClass.isArray()) {
            // Null only when the blank-text shortcut skipped the lookup above; the array is then
            // built here.
            Object[] arr = objArrayIfIsArray != null ? objArrayIfIsArray : ArrayUtil.arrayPackage(data);
            // 数组中的对象，要用属性来取值
            if (valName != null && valName.trim().length() != 0) {
                for (Object o : arr) {
                    Object objValueFieldVal = propertyUtilsBean.getProperty(o, valName);
                    Object objTextFieldVal = propertyUtilsBean.getProperty(o, textName);
                    // Value and text are quote-encoded for the attributes, while the visible text
                    // is HTML-escaped below. Every option whose value equals the selected value is
                    // marked active.
                    String optionVal = encodeQuotes(objValueFieldVal);
                    String optionText = encodeQuotes(objTextFieldVal);
                    // 生成option
                    bf.append("<li ").append(isValueEq(value, objValueFieldVal) ? "class=\"active\" " : "").append(ATTR_OPTION_VALUE).append("=\"").append(optionVal).append("\">");
                    bf.append("<a href=\"javascript:void(0);\" onclick=\"return false;\" target=\"_self\" class=\"auto_dian\" title=\"").append(optionText).append("\"").append(">");
                    bf.append(htmlEscape(objTextFieldVal));
                    bf.append("</a></li>");

                }
            } else {
                for (Object o : arr) {
                    String optionVal = encodeQuotes(o);
                    bf.append("<li ").append(isValueEq(value, o) ? "class=\"active\" " : "").append(ATTR_OPTION_VALUE).append("=\"").append(optionVal).append("\">");
                    // For plain elements, the title reuses the quote-encoded value, because value
                    // and text are the same object.
                    bf.append("<a href=\"javascript:void(0);\" onclick=\"return false;\" target=\"_self\" class=\"auto_dian\" title=\"").append(optionVal).append("\"").append(">");
                    bf.append(htmlEscape(o));
                    bf.append("</a></li>");
                }
            }
        } else if ( Collection.class.isAssignableFrom(dataClass) ) {
            // Same rendering as the array case, in the collection's iteration order.
            @SuppressWarnings("rawtypes")
            Collection list = (Collection) data;
            if ( valName != null && valName.trim().length() != 0 ) {
                for ( Object o : list ){
                    Object objValueFieldVal = propertyUtilsBean.getProperty(o, valName);
                    Object objTextFieldVal = propertyUtilsBean.getProperty(o, textName);
                    String optionVal = encodeQuotes(objValueFieldVal);
                    String optionText = encodeQuotes(objTextFieldVal);
                    // 生成option
                    bf.append("<li ").append(isValueEq(value, objValueFieldVal) ? "class=\"active\" " : "").append(ATTR_OPTION_VALUE).append("=\"").append(optionVal).append("\">");
                    bf.append("<a href=\"javascript:void(0);\" onclick=\"return false;\" target=\"_self\" class=\"auto_dian\" title=\"").append(optionText).append("\"").append(">");
                    bf.append(htmlEscape(objTextFieldVal));
                    bf.append("</a></li>");
                }
            } else {
                for ( Object o : list ){
                    String optionVal = encodeQuotes(o);
                    bf.append("<li ").append(isValueEq(value, o) ? "class=\"active\" " : "").append(ATTR_OPTION_VALUE).append("=\"").append(optionVal).append("\">");
                    bf.append("<a href=\"javascript:void(0);\" onclick=\"return false;\" target=\"_self\" class=\"auto_dian\" title=\"").append(optionVal).append("\"").append(">");
                    bf.append(htmlEscape(o));
                    bf.append("</a></li>");
                }
            }
        }

        bf.append("</ul>");
        // The hidden input carries the settled value, including any fallback to the first option.
        // So with value 9 and options 1, 2, 3 and no blank option, it submits 1. Its show-id
        // attribute points at the wrapper id, and its input-type attribute is "select".
        bf.append("<input type=\"hidden\" class=\"combo-val\"");
        if ( !isIdEmpty ) {
            bf.append(" ").append(getAttrShowId()).append("=\"").append(comboId).append("\"");
            bf.append(" id=\"combo-val-").append(id).append("\"");
        }
        bf.append(" ").append(getAttrInputType()).append("=\"").append(INPUT_TYPE_SELECT).append("\"");
        // name is written as given, while the value is quote-encoded.
        bf.append(" name=\"").append(name).append("\" value=\"").append(encodeQuotes(value)).append("\">");
        bf.append("</div>");

        return bf.toString();
    }

    public Object getData() {
        return data;
    }

    public String getValName() {
        return valName;
    }

    public String getTextName() {
        return textName;
    }

    public String getName() {
        return name;
    }

    public String getCssSize() {
        return cssSize;
    }

    public String getCssBtn() {
        return cssBtn;
    }

    public Object getBlankVal() {
        return blankVal;
    }

    public String getBlankText() {
        return blankText;
    }

    /**
     * Must be an array, a Collection or null when the tag renders. Like every attribute here, it
     * lasts for one doStartTag call only.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public void setValName(String valName) {
        this.valName = valName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCssSize(String cssSize) {
        this.cssSize = cssSize;
    }

    public void setCssBtn(String cssBtn) {
        this.cssBtn = cssBtn;
    }

    /**
     * Compared by equals with the final value to mark the blank option active; it only takes
     * effect when blankText is set.
     */
    public void setBlankVal(Object blankVal) {
        this.blankVal = blankVal;
    }

    public void setBlankText(String blankText) {
        this.blankText = blankText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public Object getValue() {
        return value;
    }

    /**
     * A String here is converted in buildHtml to the type of the first option's value.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }
}
