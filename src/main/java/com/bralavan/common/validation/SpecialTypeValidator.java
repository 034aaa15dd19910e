package com.bralavan.common.validation;

/**
 * 特殊类型数据校验器接口。
 * <p>
 * 在进行数据校验时，通常会涉及到String、Number等输入框类型，也有可能涉及上传文件类型。上传文件参数比较特殊。因此采用插件机制进行扩展。
 * <p>
 * 数据校验时，会自动注册Spring MVC框架的MultipartFile类型校验器（若其类存在）。如果还有其他特殊类型，请使用
 * `<code>ValidationUtil.register(Class<?>, SpecialTypeValidator)</code>` 方法进行注册。
 * 
 */
public interface SpecialTypeValidator<T> {

    /**
     * 获取去除首尾空白后的属性值对象。
     * @param originalValue 原始属性值。
     */
    public T trimProperty(T originalValue);

    /**
     * 值范围校验。
     * 
     * @param minVal 阈值（最小值）。
     * @param maxVal 阈值（最大值）。
     * @param showName 属性名的显示名称（或代码）。
     * @param validationConfig 数据校验配置（提供错误代码）。
     * @param propertyValue 被校验的属性值
     * @return 校验失败时返回错误对象，否则返回null。
     */
    public ValidationError validateValueRange(Number minVal, Number maxVal, String showName,
            ValidationConfig validationConfig, T propertyValue);

    /**
     * 长度范围校验。
     * 
     * @param minLen 阈值（最小值）。
     * @param maxLen 阈值（最大值）。
     * @param showName 属性名的显示名称（或代码）。
     * @param validationConfig 数据校验配置（提供错误代码）。
     * @param propertyValue 被校验的属性值。
     * @param propertyName 属性名。
     * @param owner 属性所属对象。
     * @return 校验失败时返回错误对象，否则返回null。
     */
    public ValidationError validateLengthRange(Long minLen, Long maxLen, String showName, ValidationConfig validationConfig,
            T propertyValue, String propertyName, Object owner);


    /**
     * 正则表达式校验。
     * 
     * @param regex 正则表达式。
     * @param regexError 正则表达式验证失败的提示信息。
     * @param showName 属性名的显示名称。
     * @param validationConfig 数据校验配置（提供错误代码）。
     * @param propertyValue 被校验的属性值。
     * @param propertyName 属性名。
     * @param owner 属性所属对象。
     * @return 校验失败时返回错误对象，否则返回null。
     */
    public ValidationError validateRegex(String regex, String regexError, String showName,
            ValidationConfig validationConfig, T propertyValue, String propertyName, Object owner);

}
