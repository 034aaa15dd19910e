/*
 * Carries one validation failure: an error code, the property's display name or name code, and
 * optional message arguments that ValidationUtil fills with bounds or the rejected value. There
 * are no setters.
 */
package com.bralavan.common.validation;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 校验错误描述对象。
 * <p>
 * 包含错误码、属性提示文字代码和错误信息参数。
 * 
 */
public class ValidationError implements Serializable {
	private String showNameCode;//类属性提示文字代码。
	
	private String code;//错误码。
	
	private Object[] args;//错误信息参数。
	
	public ValidationError(String messageCode, String showNameCode){
		this.code = messageCode;
		this.showNameCode = showNameCode;//文字提示。
	}
	
	/**
	 * With only a code and a name, the two-argument constructor is chosen and args stays null.
	 * This overload stores the given array as is.
	 */
	public ValidationError(String messageCode, String showNameCode, Object ...args){
		this(messageCode, showNameCode);
		this.args = args;
	}

	/**
	 * 获取属性提示文字代码。
	 */
	public String getShowNameCode() {
		return showNameCode;
	}



	/**
	 * 获取错误码。
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 获取错误参数值。
	 */
	public Object[] getArgs() {
		return args;
	}

	@Override
	public String toString() {
		// Null or empty args are left out of the text, and showNameCode is never included.
		if(args != null && args.length > 0){
			return getClass().getName() + "{" +
				     "code='" + code + '\'' +
				     ", args=" + Arrays.toString(args) +
				     '}';
		}else{
			return getClass().getName() + "{" +
				     "code='" + code + '\'' +
				     '}';
		}
		
	}
	
}
