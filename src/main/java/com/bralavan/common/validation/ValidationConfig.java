/*
 * Supplies the error codes that ValidationUtil writes into each ValidationError: one String per
 * kind of failure (required, regex, string length, container size, value range and file checks),
 * each preset to a generic code such as "common.error.required". A process-wide object is read
 * with getInstance and swapped with setInstance. Every code is a mutable field with a setter, so
 * changing a code on the shared object affects all code that later reads it through getInstance.
 * ValidationUtil takes its config as a parameter, so the shared object matters only where callers
 * fetch it from getInstance.
 */
package com.bralavan.common.validation;

/**
 * 数据校验配置类。<br>
 * 通过 {@link #getInstance()} 获取其单例实例。
 * <p>
 * 该类用于真实项目中，将错误代码转换为用户友好的错误消息时，进行配置。
 * <p>
 * 默认配置中的错误代码均为通用错误代码。
 */
public class ValidationConfig {
	/**
	 * Fallback returned by getInstance until setInstance installs another object. getInstance
	 * hands out this same object, so setters called on it change the default codes.
	 */
	private static final ValidationConfig defaultInstance = new ValidationConfig();
	
	/* 
	 * 以下类方法和变量用于外部静态配置替换默认配置。
	 */
	
	//单例实例。
	private static ValidationConfig instance = defaultInstance;
	
	/**
	 * 获取数据校验配置实例。
	 */
	public static ValidationConfig getInstance(){
		
		// instance starts as the default and setInstance rejects null, so the fallback branch is
		// only a guard.
		return instance != null ? instance : defaultInstance;
	}
	
	/**
	 * 外部修改数据校验实例。
	 * @param instance 新的配置实例，不能为null。
	 */
	public static void setInstance(ValidationConfig instance){
		// A null argument throws NullPointerException and leaves the current instance in place.
		if(instance == null) throw new NullPointerException("ValidationConfig.instance");
		
		// Affects later getInstance calls only; references obtained earlier keep their old codes.
		ValidationConfig.instance = instance;
	}
	
	
	/* 
	 * error code 
	 */
	
	/**必填*/
	private String requiredErrorCode = "common.error.required";

	/**正则表达式*/
	private String regexErrorCode = "common.error.regex";
	
	/**文件名称*/
	private String regexFileErrorCode = "common.error.file-name";
	
	/**
	 * Used for strings and numbers when only minLen is set; the args are (minLen).
	 */
	private String minLengthErrorCode = "common.error.min-length";//最小长度
	
	/**
	 * Used when only maxLen is set; the args are (maxLen).
	 */
	private String maxLengthErrorCode = "common.error.max-length";//最大长度
	
	/**
	 * Used when minLen and maxLen are both set and differ; the args are (minLen, maxLen). Equal
	 * bounds use lengthErrorCode instead.
	 */
	private String lengthRangeErrorCode = "common.error.length-range";//长度范围
	
	/**长度（长度一致）*/
	private String lengthErrorCode = "common.error.length";
	
	/**数组最小长度*/
	private String arrayMinLengthErrorCode = "common.error.array.min-length";
	
	/**数组最大长度*/
	private String arrayMaxLengthErrorCode = "common.error.array.max-length";
	
	/**数组长度范围*/
	private String arrayLengthRangeErrorCode = "common.error.array.length-range";
	
	/**数组长度（长度一致）*/
	private String arrayLengthErrorCode = "common.error.array.length";
	
	/**文件最小尺寸*/
	private String fileMinSizeErrorCode = "common.error.file.min-size";
	
	/**文件最大尺寸*/
	private String fileMaxSizeErrorCode = "common.error.file.max-size";
	
	/**文件尺寸范围*/
	private String fileSizeRangeErrorCode = "common.error.file.size-range";
	
	/**值最小值*/
	private String minValueErrorCode = "common.error.min-value";
	
	/**值最大值*/
	private String maxValueErrorCode = "common.error.max-value";
	
	/**值范围*/
	private String valueRangeErrorCode = "common.error.value-range";

	/**
	 * Also used for containers: a required array, Collection or Map that is null or empty gets
	 * this same code.
	 */
	public String getRequiredErrorCode() {
		return requiredErrorCode;
	}

	/**
	 * The setters accept null and store it, and that null then becomes the code of any error built
	 * from it.
	 */
	public void setRequiredErrorCode(String requiredErrorCode) {
		this.requiredErrorCode = requiredErrorCode;
	}

	/**
	 * Used only when the rule's own err is empty; the rejected value is passed as the single
	 * argument.
	 */
	public String getRegexErrorCode() {
		return regexErrorCode;
	}

	public void setRegexErrorCode(String regexErrorCode) {
		this.regexErrorCode = regexErrorCode;
	}

	public String getRegexFileErrorCode() {
		return regexFileErrorCode;
	}

	public void setRegexFileErrorCode(String regexFileErrorCode) {
		this.regexFileErrorCode = regexFileErrorCode;
	}

	public String getMinLengthErrorCode() {
		return minLengthErrorCode;
	}

	public void setMinLengthErrorCode(String minLengthErrorCode) {
		this.minLengthErrorCode = minLengthErrorCode;
	}

	public String getMaxLengthErrorCode() {
		return maxLengthErrorCode;
	}

	public void setMaxLengthErrorCode(String maxLengthErrorCode) {
		this.maxLengthErrorCode = maxLengthErrorCode;
	}

	public String getLengthRangeErrorCode() {
		return lengthRangeErrorCode;
	}

	public void setLengthRangeErrorCode(String lengthRangeErrorCode) {
		this.lengthRangeErrorCode = lengthRangeErrorCode;
	}

	/**
	 * Chosen when minLen equals maxLen. For example, both bounds 6 on "12345" give this code with
	 * args (6, 6).
	 */
	public String getLengthErrorCode() {
		return lengthErrorCode;
	}

	public void setLengthErrorCode(String lengthErrorCode) {
		this.lengthErrorCode = lengthErrorCode;
	}

	/**
	 * The four array codes cover arrays, Collections and Maps alike, counted by elements or
	 * entries. They apply only when the container has at least one element.
	 */
	public String getArrayMinLengthErrorCode() {
		return arrayMinLengthErrorCode;
	}

	public void setArrayMinLengthErrorCode(String arrayMinLengthErrorCode) {
		this.arrayMinLengthErrorCode = arrayMinLengthErrorCode;
	}

	public String getArrayMaxLengthErrorCode() {
		return arrayMaxLengthErrorCode;
	}

	public void setArrayMaxLengthErrorCode(String arrayMaxLengthErrorCode) {
		this.arrayMaxLengthErrorCode = arrayMaxLengthErrorCode;
	}

	public String getArrayLengthRangeErrorCode() {
		return arrayLengthRangeErrorCode;
	}

	public void setArrayLengthRangeErrorCode(String arrayLengthRangeErrorCode) {
		this.arrayLengthRangeErrorCode = arrayLengthRangeErrorCode;
	}

	public String getArrayLengthErrorCode() {
		return arrayLengthErrorCode;
	}

	public void setArrayLengthErrorCode(String arrayLengthErrorCode) {
		this.arrayLengthErrorCode = arrayLengthErrorCode;
	}

	public String getFileMinSizeErrorCode() {
		return fileMinSizeErrorCode;
	}

	public void setFileMinSizeErrorCode(String fileMinSizeErrorCode) {
		this.fileMinSizeErrorCode = fileMinSizeErrorCode;
	}

	public String getFileMaxSizeErrorCode() {
		return fileMaxSizeErrorCode;
	}

	public void setFileMaxSizeErrorCode(String fileMaxSizeErrorCode) {
		this.fileMaxSizeErrorCode = fileMaxSizeErrorCode;
	}

	public String getFileSizeRangeErrorCode() {
		return fileSizeRangeErrorCode;
	}

	public void setFileSizeRangeErrorCode(String fileSizeRangeErrorCode) {
		this.fileSizeRangeErrorCode = fileSizeRangeErrorCode;
	}

	/**
	 * The three value codes apply to the supported number types. Bounds are inclusive, and the
	 * args are whichever bound or bounds were set.
	 */
	public String getMinValueErrorCode() {
		return minValueErrorCode;
	}

	public void setMinValueErrorCode(String minValueErrorCode) {
		this.minValueErrorCode = minValueErrorCode;
	}

	public String getMaxValueErrorCode() {
		return maxValueErrorCode;
	}

	public void setMaxValueErrorCode(String maxValueErrorCode) {
		this.maxValueErrorCode = maxValueErrorCode;
	}

	public String getValueRangeErrorCode() {
		return valueRangeErrorCode;
	}

	public void setValueRangeErrorCode(String valueRangeErrorCode) {
		this.valueRangeErrorCode = valueRangeErrorCode;
	}
	
	
	
}
