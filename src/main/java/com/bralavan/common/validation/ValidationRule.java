/*
 * Holds the rule for one property or value, which ValidationUtil.validate0 reads through its
 * getters: the name and display name, trim and required flags, length bounds, numeric bounds, a
 * regex and the code used when the regex fails. A new rule trims by default and is optional. The
 * copy constructor duplicates every field, including the two package-private flags.
 */
package com.bralavan.common.validation;

public class ValidationRule {
	private String name;
	private String showName;
	private Boolean trim = Boolean.TRUE;//默认去除首尾空白
	private Boolean req = Boolean.FALSE;//默认不必填
	/**
	 * minLen and maxLen count characters for strings and numbers, and elements or entries for
	 * arrays, Collections and Maps.
	 */
	private Long maxLen;
	private Long minLen;
	/**
	 * minVal and maxVal are compared inclusively through compareSupportedNumber. For other types
	 * they reach only a registered special-type validator.
	 */
	private Number maxVal;
	private Number minVal;
	private String regex;
	/**
	 * When the regex fails, validate0 uses a non-empty err as the error code itself, in place of
	 * the configured regex code.
	 */
	private String err;
	private String info;
	
	/**
	 * 错误代码是否嵌入校验规则。
	 */
	boolean isErrInCode = false;
	
	public ValidationRule(){
	}
	
	public ValidationRule(ValidationRule other){	
		// A null source throws NullPointerException.
		if(other == null)throw new NullPointerException("other ValidationRule");
		
		// This is a shallow copy: the Strings and Number bounds are shared with the source, not
		// cloned.
		this.name = other.name;
		this.showName = other.showName;
		this.trim = other.trim;
		this.req = other.req;
		this.maxLen = other.maxLen;
		this.minLen = other.minLen;
		this.maxVal = other.maxVal;
		this.minVal = other.minVal;
		this.regex = other.regex;
		this.err = other.err;
		this.info = other.info;
		this.isErrInCode = other.isErrInCode;
		this.isShowNameInCode = other.isShowNameInCode;
		
	}
	
	/**
	 * 提示文字是否嵌入校验规则。
	 */
	boolean isShowNameInCode = false;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public Boolean getTrim() {
		// A null trim reads as false, so setTrim(null) turns trimming off even though a new rule
		// starts with true.
		return Boolean.TRUE.equals(trim);
	}

	public void setTrim(Boolean trim) {
		this.trim = trim;
	}

	public Boolean getReq() {
		return Boolean.TRUE.equals(req);
	}

	public void setReq(Boolean req) {
		this.req = req;
	}

	public Long getMaxLen() {
		return maxLen;
	}

	public void setMaxLen(Long maxLen) {
		this.maxLen = maxLen;
	}

	public Long getMinLen() {
		return minLen;
	}

	public void setMinLen(Long minLen) {
		this.minLen = minLen;
	}

	public Number getMaxVal() {
		return maxVal;
	}

	public void setMaxVal(Number maxVal) {
		this.maxVal = maxVal;
	}

	public Number getMinVal() {
		return minVal;
	}

	public void setMinVal(Number minVal) {
		this.minVal = minVal;
	}

	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	
}
