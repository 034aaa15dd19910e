/*
 * Validates one bean property or one standalone value against a ValidationRule and returns a
 * ValidationError carrying a configurable code, or null. validate and validateValue both lead into
 * validate0. That method reads the property through commons-beanutils and checks containers for
 * required and size only. For other values it trims strings and writes them back into the bean,
 * turns empty optional strings into null, then checks length, numeric range and regex in that
 * order, returning the first error. Types that are neither strings nor supported numbers are
 * handed to SpecialTypeValidator instances from a static map, and compiled regex patterns are
 * cached.
 */
package com.bralavan.common.validation;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.PropertyUtilsBean;

/**
 * 数据验证工具类。
 * 
 */
public final class ValidationUtil {

	/**
	 * Keyed by exact Class, and every lookup is a get on the property's class, so an
	 * implementation class finds no validator. In value mode that class is the value's runtime
	 * class; for bean properties it is the declared type reported by beanutils.
	 */
	private static final Map<Class<?>, SpecialTypeValidator> specialTypeValidators;
	
	private ValidationUtil(){
	}
	
	/**
	 * 注册特殊类型校验器，如对MultipartFile类型的校验。
	 * @param clazz 特殊数据类型。
	 * @param validator 该类型的校验器。
	 */
	public static void register(Class<?> clazz, SpecialTypeValidator validator){
		// Adds or replaces the validator for exactly this class, including the MultipartFile entry
		// made at class load, for every later validation in the process.
		specialTypeValidators.put(clazz, validator);
	}
	
	//初始化特殊数据类型校验器。
	static{
		// Filled locally and only then assigned to the final field, after the optional Spring
		// lookup has succeeded or failed.
		Map<Class<?>, SpecialTypeValidator> _specialTypeValidators = new HashMap<Class<?>, SpecialTypeValidator>();
		
		try {
			//对Spring MVC框架下MultipartFile类型校验器的注册。
			Class<?> multipartFileClass = Class.forName("org.springframework.web.multipart.MultipartFile");
			if(multipartFileClass != null){
				Class<?> springMVCMultipartFileValidatorClass = Class.forName("com.bralavan.common.validation.support.spring.SpringMVCMultipartFileValidator");
				// Loading by name means neither class is needed at compile time. newInstance needs
				// an accessible no-argument constructor, and any exception here, such as a missing
				// class, is swallowed and leaves the map without this entry.
				_specialTypeValidators.put(multipartFileClass, (SpecialTypeValidator)springMVCMultipartFileValidatorClass.newInstance());
			}
		} catch (Exception e) {
			//相关类不存在时，不注册该校验器。
		}

		specialTypeValidators = _specialTypeValidators;
	}

	/**
	 * 校验bean对象中指定的数据属性（错误消息可以为代码或文字提示说明）。返回的错误结果的属性名优先使用属性显示名，否则使用属性名。
	 *
	 * @param rule        指定数据属性的校验规则。
	 * @param owner       bean对象。
	 * @param validationConfig       数据校验配置（提供错误代码）。
	 * @return 校验失败时返回错误对象，否则返回null。
	 * @throws ValidationException 
	 */
	public static ValidationError validate(final ValidationRule rule, final Object owner, ValidationConfig validationConfig)
		throws ValidationException {//异常只在对象或属性无效时触发。校验数据时不触发，通过返回null或ValidationError来进行。

		if (rule == null) return null;//规则为空时，属性校验将会被忽略。
		// Bean mode needs a target object. Here a null owner is an error, while validateValue
		// accepts a null value and treats it as missing.
		if (owner == null) throw new ValidationException("owner can not be null.");

		return validate0(rule, owner, null, validationConfig);

	}
	
	/**
	 * 校验数据值。返回的错误结果的属性名优先使用属性显示名，否则使用属性名。
	 *
	 * @param rule        指定数据属性的校验规则。
	 * @param value       数据值。String类型时，可以有效做trim校验。集合、数组和Map类型仅校验是否必填和长度。非集合或数组类型的值都可以校验正则表达式。
	 * @param validationConfig       数据校验配置（提供错误代码）。
	 * @return 校验失败时返回错误对象，否则返回null。
	 * @throws ValidationException 
	 */
	public static ValidationError validateValue(final ValidationRule rule, final Object value, ValidationConfig validationConfig)
		throws ValidationException {//异常只在对象或属性无效时触发。校验数据时不触发，通过返回null或ValidationError来进行。

		if (rule == null) return null;//规则为空时，属性校验将会被忽略。

		// A null owner selects value mode in validate0, so no bean property is read or written and
		// trimming changes only the local copy.
		return validate0(rule, null, value, validationConfig);

	}
	
	/**
	 * <p>owner不为null时校验其属性，否则校验value。
	 * 
	 * @param rule 校验规则。
	 * @param owner bean对象。
	 * @param value 数据值。
	 * @param validationConfig 数据校验配置。
	 * @return 校验失败时返回错误对象，否则返回null。
	 * @throws ValidationException
	 */
	private static ValidationError validate0(final ValidationRule rule, final Object owner, final Object value, ValidationConfig validationConfig)
			throws ValidationException {

		if (rule == null) return null;//规则为空时，属性校验将会被忽略。

		//注，如果owner为null，则只能采用value进行校验。允许值为null，或集合或数组的长度校验。
		if(owner != null){
			// Only a plain bean can own a named property, so arrays, Collections and Maps are
			// rejected before any reflection.
			if(owner.getClass().isArray()){
				throw new ValidationException("owner (which type is Array) is not supported!");
			}
			if(owner instanceof Collection){
				throw new ValidationException("owner (which type is Collection) is not supported!");
			}	
			if(owner instanceof Map){
				throw new ValidationException("owner (which type is Map) is not supported!");
			}	
		}
		
		final String showName;//优先使用属性显示名称，否则使用数据属性名。
		// For example, showName "" and name "age" give "age" as the name placed in every error
		// returned below.
		if (rule.getShowName() != null && rule.getShowName().length() > 0) {
			showName = rule.getShowName();
		} else {
			showName = rule.getName();
		}
		
		/* 获取校验规则各参数 */
		
		final PropertyUtilsBean propertyUtilsBean = BeanUtilsBean.getInstance().getPropertyUtils();//获取beanUtils相关信息接口。

		// getReq and getTrim never return null, so these unboxings cannot throw, and a rule whose
		// req was set to null behaves as not required.
		boolean isReq = rule.getReq();//是否必填
		boolean isTrim = rule.getTrim();//是否去除空白
		final Long maxLength = rule.getMaxLen();//最大长度
		final Long minLength = rule.getMinLen();//最小长度
		final Number maxVal = rule.getMaxVal();//最大值
		final Number minVal = rule.getMinVal();//最小值

		String regex = rule.getRegex();//正则表达式
		String regexError = rule.getErr();//正则校验错误的提示信息
		String propertyName = rule.getName();//数据属性名（必填）
		
		
		/*获取属性相关信息*/
		Object propertyValue = null;
		Class<?> propertyType = null;
		boolean isPropertyArray = false;
		boolean isPropertyCollection = false;
		boolean isPropertyMap = false;

		if(owner != null){
			try {
				// The type comes from the property's declaration. An Object-typed property holding
				// a List is therefore not treated as a container, while a null List property still
				// takes the container path.
				propertyValue = propertyUtilsBean.getProperty(owner, propertyName);//获取bean对象字段的值类型，使用org.apache.commons.beanutils.PropertyUtils。
				propertyType = propertyUtilsBean.getPropertyType(owner, propertyName);
				
				isPropertyArray = propertyType.isArray();
				isPropertyCollection = Collection.class.isAssignableFrom(propertyType);
				isPropertyMap = Map.class.isAssignableFrom(propertyType);
				
			} catch (Exception e) {//反射获取属性时抛出的异常。
				// Any reflection failure, such as an unknown property name or a getter that
				// throws, surfaces as ValidationException rather than as a returned error.
				throw new ValidationException(e);
			}
		}else{
			propertyValue = value;
			
			// A null value leaves propertyType null and all three flags false, so it takes the
			// scalar path, where only the required check can fail.
			if(propertyValue != null){
				propertyType = propertyValue.getClass();
				isPropertyArray = propertyType.isArray();
				isPropertyCollection = Collection.class.isAssignableFrom(propertyType);
				isPropertyMap = Map.class.isAssignableFrom(propertyType);
			}
			
		}
		
		ValidationError error = null;
		//校验。是否为集合或数组类型数据。
		if(isPropertyArray || isPropertyCollection || isPropertyMap){//数组或集合类型（注，集合和数组类型的数据只校验最大最小长度，不校验正则表达式等）。
			//TODO 可以支持数组和集合中的单独元素的正则校验。
			
			int length = -1;// 长度信息
			// length stays -1 when the container is null, and both the required check and the size
			// check below treat that as empty.
			if(propertyValue != null){
				if(isPropertyArray){
					length = Array.getLength(propertyValue);
				}else if(isPropertyCollection){
					length = ((Collection<?>)propertyValue).size();
				}else if(isPropertyMap){
					length = ((Map<?, ?>)propertyValue).size();
				}
			}
			
			//首先校验，是否必填。
			if(isReq && (propertyValue == null || length <= 0)){
				// A required container fails when it is null or has no elements, such as an empty
				// List or a zero-length array.
				error = new ValidationError(validationConfig.getRequiredErrorCode(), showName);
				return error;
			}
				
			// Size bounds apply only to non-empty containers, so an optional empty or null
			// container passes even with minLen 1. For example, minLen 2, maxLen 5 and 6 elements
			// give the array range code with args (2, 5). Setting both bounds to 3 switches to the
			// array exact-length code.
			if (length > 0) {// 校验最大最小长度
				if (minLength != null && maxLength != null) {
					String errorCode = validationConfig.getArrayLengthRangeErrorCode();
					if(minLength.equals(maxLength)) errorCode = validationConfig.getArrayLengthErrorCode();
					if (length < minLength || length > maxLength) {
						error = new ValidationError(errorCode, showName, minLength, maxLength);
					}
				} else if (minLength != null) {
					if (length < minLength) {
						error = new ValidationError(validationConfig.getArrayMinLengthErrorCode(), showName, minLength);
					}
				} else if (maxLength != null) {
					if (length > maxLength) {
						error = new ValidationError(validationConfig.getArrayMaxLengthErrorCode(), showName, maxLength);
					}
				}
			}
			
			// Containers never reach trimming, value or regex checks, and at most one size error
			// is produced.
			return error;
			
		}
		
		//校验。非集合或数组类型数据。
		if (propertyValue != null && isTrim) {// 去除首尾空白。

			//注，String,StringBuffer,StringBuilder 三者各自实现自己的trim方法。
			Object trimPropertyValue = propertyValue;//默认情况下，仍保留空白符
			if(String.class.isAssignableFrom(propertyType)){//String类型
				// String.trim removes leading and trailing characters with codes up to space, so "
				// ab " becomes "ab".
				trimPropertyValue = propertyValue.toString().trim();
			}else if(StringBuffer.class.isAssignableFrom(propertyType)){//StringBuffer类型。
				// StringBuffer and StringBuilder get new instances. Neither overrides equals, so
				// the comparison below always sees a change and the bean receives the new object.
				trimPropertyValue = new StringBuffer(propertyValue.toString().trim());
			}else if(StringBuilder .class.isAssignableFrom(propertyType)){//StringBuilder 类型。
				trimPropertyValue = new StringBuilder (propertyValue.toString().trim());
			}else{//特殊数据类型
				// Other types are trimmed only by a validator registered for the exact class;
				// without one, the value is kept as is.
				SpecialTypeValidator specialTypeValidator = specialTypeValidators.get(propertyType);
				if(specialTypeValidator != null){
					trimPropertyValue = specialTypeValidator.trimProperty(propertyValue);
				}
			}
			
			//如果没变化，则直接忽略。
			if (!propertyValue.equals(trimPropertyValue)){// 仅当属性值发生变化时，才执行set操作;跟原始对象进行对比，改变后再重新set属性值。
				if(owner != null){
					try {
						// Needs a setter for the property; a read-only property makes this throw,
						// wrapped as ValidationException.
						propertyUtilsBean.setProperty(owner, propertyName, trimPropertyValue);//重新将trim后的属性值，放入Bean中。
					} catch (Exception e) {//反射设置属性时抛出的异常。
						throw new ValidationException(e);
					}
				}
				
				//一并修改属性值。
				propertyValue = trimPropertyValue;
			}
		}
		
		//首先校验是否必填。
		boolean isPropertyNull = (propertyValue == null);
		boolean isPropertyEmpty = false;
		// Emptiness is judged after trimming and only for string-like types. With trim on, "   "
		// is empty; with trim off, it is a three-character value.
		if(!isPropertyNull && isGeneralizedStringType(propertyType)){//String,StringBuffer,StringBuilder 三者。
			isPropertyEmpty = propertyValue.toString().isEmpty();//和trim属性相关。
		}
		
		if(isReq){
			if(isPropertyNull || isPropertyEmpty){
				// A required value fails here when it is null, or a string-like value that is
				// empty after any trim.
				error = new ValidationError(validationConfig.getRequiredErrorCode(), showName);
				return error;
			}
		}else{//不做为空校验，但可以做trim空值处理。
			if(isPropertyEmpty){//非必填，要做空值处理。
				
				//重置属性值为null
				if(owner != null){
					try {
						// An optional empty string is stored back as null, and propertyValue
						// becomes null, so the length, value and regex checks below are all
						// skipped.
						propertyUtilsBean.setProperty(owner, propertyName, null);
					} catch (Exception e) {
						throw new ValidationException(e);
					}
				}
				propertyValue = null;
				
			}
		}
		
		//校验长度。
		if (propertyValue != null && (minLength != null || maxLength != null)) {// 校验最大最小长度。属性值非空时。
			
			// Numbers are measured by their toString text. Integer -12 has length 3, and so does
			// Double 1.5, so maxLen 2 rejects both.
			if(isGeneralizedStringType(propertyType) || isSupportedNumberType(propertyType)){//字符串类型或支持的数值类型，按toString后的长度校验。
			
				int length = propertyValue.toString().length();
				if (minLength != null && maxLength != null) {
					String errorCode = validationConfig.getLengthRangeErrorCode();
					// Equal bounds choose the exact-length code, and the args stay (min, max),
					// such as (6, 6).
					if(minLength.equals(maxLength)) errorCode = validationConfig.getLengthErrorCode();//最大最小长度相同时。
					if (length < minLength || length > maxLength) {
						error = new ValidationError(errorCode, showName, minLength, maxLength);
						return error;
					}
				} else if (minLength != null) {
					if (length < minLength) {
						error = new ValidationError(validationConfig.getMinLengthErrorCode(), showName, minLength);
						return error;
					}
				} else if (maxLength != null) {
					if (length > maxLength) {
						error = new ValidationError(validationConfig.getMaxLengthErrorCode(), showName, maxLength);
						return error;
					}
				}
				
			}else{//特殊数据类型的校验。
				
				// For any other type, length rules are applied only when a validator is registered
				// for the exact class; otherwise this step passes.
				SpecialTypeValidator specialTypeValidator = specialTypeValidators.get(propertyType);
				if(specialTypeValidator != null){
					error = specialTypeValidator.validateLengthRange(minLength, maxLength, showName, validationConfig, propertyValue, propertyName, owner);
					if(error != null) return error;
				}
			}
		}
		
		//校验数值大小。
		if (propertyValue != null && (minVal != null || maxVal != null)) {// 数值大小。属性值非空时。
			
			// Value bounds apply only to the listed number types; a String holding digits is not
			// compared here.
			if(isSupportedNumberType(propertyType)){
				
				Number number = (Number)propertyValue;
				
				if (minVal != null && maxVal != null) {
					// Bounds are inclusive because only a result of exactly -1 or 1 fails. With
					// minVal 1 and maxVal 10, the value 10 compares as 0 and passes, while 11
					// fails with args (1, 10).
					if (compareSupportedNumber(number, minVal) == -1 || compareSupportedNumber(number, maxVal) == 1) {
						error = new ValidationError(validationConfig.getValueRangeErrorCode(), showName, minVal, maxVal);
						return error;
					}
				} else if (minVal != null) {
					if (compareSupportedNumber(number, minVal) == -1) {
						error = new ValidationError(validationConfig.getMinValueErrorCode(), showName, minVal);
						return error;
					}
				} else if (maxVal != null) {
					if (compareSupportedNumber(number, maxVal) == 1) {
						error = new ValidationError(validationConfig.getMaxValueErrorCode(), showName, maxVal);
						return error;
					}
				}
				
			}else{//特殊数据类型的校验。
				
				SpecialTypeValidator specialTypeValidator = specialTypeValidators.get(propertyType);
				if(specialTypeValidator != null){
					error = specialTypeValidator.validateValueRange(minVal, maxVal, showName, validationConfig, propertyValue);
					if(error != null) return error;
				}
			}
		}
		
		//校验正则表达式
		if (propertyValue != null && regex != null && regex.length() > 0) {
			
			// A validator registered for the exact class takes over regex checking, and the
			// built-in toString match below is then not applied.
			SpecialTypeValidator specialTypeValidator = specialTypeValidators.get(propertyType);
			if(specialTypeValidator != null){
				//单独的正则校验（如文件校验等）
				error = specialTypeValidator.validateRegex(regex, regexError, showName, validationConfig, propertyValue, propertyName, owner);
				if(error != null) return error;
				
			}else{
				//非特殊类型数据，默认toString后再校验。
				if (!match(regex, propertyValue.toString())) {
					// Before this, match has required the whole text to match, so "\d+" rejects
					// "12a". A non-empty err on the rule becomes the error code itself, and the
					// rejected value is the only argument.
					if (regexError != null && regexError.length() > 0) {
						error = new ValidationError(regexError, showName, propertyValue);
					} else {
						error = new ValidationError(validationConfig.getRegexErrorCode(), showName, propertyValue);
					}
					return error;
				}
			}
		}

		// Reached only when every applicable check passed; this is also the result for a null
		// optional value.
		return null;

	}
	
	/**
	 * 格式化参数
	 * @param src 源数据。{0}代表参数。参数为null或源数据为null，将不执行格式化；如果源数据为空，则返回空。
	 * @param arg 参数。
	 * @return 格式化后的字符串。
	 */
	public static String formatArg(String src, Object arg){
		// Replaces every "{0}" with the argument's text, so formatArg("at least {0}", 5) gives "at
		// least 5". A single non-array argument binds to this overload, not to the varargs one.
		if(arg == null || src == null || src.length() == 0) return src;

		return src.replace("{0}", String.valueOf(arg));	
	}
	
	/**
	 * 格式化参数
	 * @param src 源数据。{0}:第一个参数；{1}:第二个参数。参数为null或源数据为null，将不执行格式化；如果源数据为空，则返回空。
	 * @param args 参数。
	 * @return 格式化后的字符串。
	 */
	public static <T> String formatArg(String src, T ...args){
		if(args == null || args.length == 0 || src == null || src.length() == 0) return src;
		
		int len = args.length;
		for(int i=0; i<len; i++){
			// Placeholders are replaced in index order on the already-updated text, so an argument
			// containing a later placeholder is replaced too: formatArg("{0}-{1}", "{1}", "x")
			// gives "x-x". Placeholders without a matching argument stay as they are.
			src = src.replace("{"+i+"}", String.valueOf(args[i]));
		}
		
		return src;
	}
	
	/**
	 * 广义的String类型。
	 * String,StringBuffer,StringBuilder 三者。
	 * @param propertyType 属性类型。
	 */
	public static boolean isGeneralizedStringType(Class<?> propertyType){
		// All three classes are final, so isAssignableFrom amounts to equality here. A null type
		// throws NullPointerException, which is why callers test the value for null first.
		return String.class.isAssignableFrom(propertyType) 
				|| StringBuffer.class.isAssignableFrom(propertyType)
				|| StringBuilder.class.isAssignableFrom(propertyType);
	}
	
	
	/**
	 * 支持的Number类型（包括基本数值类型）。
	 * 
	 * @param propertyType 属性类型。
	 */
	public static boolean isSupportedNumberType(Class<?> propertyType){
		//暂不支持AtomicInteger等类型。
		return Integer.class.equals(propertyType)
						|| Long.class.equals(propertyType)
						|| Double.class.equals(propertyType)
						|| Float.class.equals(propertyType)
						|| Short.class.equals(propertyType)
						|| Byte.class.equals(propertyType)
						
						|| int.class.equals(propertyType)
						|| long.class.equals(propertyType)
						|| double.class.equals(propertyType)
						|| float.class.equals(propertyType)
						|| short.class.equals(propertyType)
						|| byte.class.equals(propertyType)
						
						|| BigInteger.class.equals(propertyType)
						|| BigDecimal.class.equals(propertyType);
	}

	/**
	 * 比较两个{@link #isSupportedNumberType}方法支持类型的实例数据。
	 * 
	 * @param x 第一个数值。
	 * @param y 第二个数值。
	 * @return x小于、等于、大于y时分别返回-1、0、1。
	 */
	public static int compareSupportedNumber(Number x, Number y){
		
		//取出x y 的类型，按类型选择比较方式。
		Class<? extends Number> xType = x.getClass();
		// Both arguments must be non-null; in validate0 the value and the bound are checked before
		// this is called.
		Class<? extends Number> yType = y.getClass();

		//含大数时，转换成BigDecimal再进行比较。
		if(xType.equals(BigInteger.class) || xType.equals(BigDecimal.class) 
				|| yType.equals(BigInteger.class) || yType.equals(BigDecimal.class)){//大数。
			// Any BigInteger or BigDecimal operand turns both values into BigDecimal. compareTo
			// ignores scale, so 1.0 and 1.00 compare as 0. A NaN or infinite Double paired with a
			// big number makes the BigDecimal constructor throw NumberFormatException.
			return bigDecimalValue(x).compareTo(bigDecimalValue(y));
		}else if(xType.equals(Double.class) || xType.equals(Float.class) 
				|| yType.equals(Double.class) || yType.equals(Float.class)){//浮点数比较。
			// Otherwise, a Float or Double operand moves both values to double, so Integer 3
			// against Double 2.5 gives 1. Float 0.1f widens to 0.10000000149011612 and so compares
			// greater than Double 0.1.
			Double xDouble = x.doubleValue();
			Double yDouble = y.doubleValue();

			// Double.compareTo orders NaN above every other value and -0.0 below 0.0. It returns
			// only -1, 0 or 1, which the equality tests in validate0 rely on.
			return xDouble.compareTo(yDouble);
		}else{//整数比较
			
			Long xLong = x.longValue();
			Long yLong = y.longValue();
			
			// Integer, Long, Short and Byte are all exact as long, and Long.compareTo returns only
			// -1, 0 or 1.
			return xLong.compareTo(yLong);
		}
		
	}
	
	/**
	 * Returns null for null input, although compareSupportedNumber never passes null.
	 */
	private static BigDecimal bigDecimalValue(Number objVal){
		BigDecimal val = null;
		if(objVal != null){
			if(objVal instanceof BigDecimal){
				val = (BigDecimal)objVal;
				
			}else if(objVal instanceof BigInteger){
				// BigInteger converts exactly, with scale 0.
				val = new BigDecimal((BigInteger)objVal);
				
			}else{
				// Uses the decimal text of the number, so Float 0.1f becomes 0.1.
				val = new BigDecimal(objVal.toString());
			}
		}
		return val;
	}
	
	/**
	 * 校验src是否匹配正则表达式regex，如果src为null则始终不匹配。
	 *
	 * @param regex 正则表达式。
	 * @param src   需要被校验的字符串。
	 * @return true:匹配；false：不匹配。
	 */
	public static boolean match(final String regex, final String src){
		// A null text returns false before the regex is checked, so match(null, null) returns
		// false rather than throwing.
		if(src == null) return false;
		
		if(regex == null) throw new NullPointerException("regex");

		// The cache is a ConcurrentHashMap with no size limit; concurrent callers may compile the
		// same pattern twice.
		Pattern pattern = regexPatternCache.get(regex);
		if(pattern == null){
			pattern  = Pattern.compile(regex);
			regexPatternCache.put(regex, pattern);	
		}
		
		// matches() needs the entire text to match, so no anchors are needed and "\d+" rejects
		// "a12".
		Matcher matcher = pattern.matcher(src);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	//正则表达式缓存
	private static Map<String, Pattern> regexPatternCache = new ConcurrentHashMap<String, Pattern>();
	
	/**
	 * 清空正则表达式缓存。
	 */
	public static void clearRegexPatternCache(){
		// Swaps in a new empty map rather than clearing the old one, and patterns are compiled
		// again on their next use.
		regexPatternCache = new ConcurrentHashMap<String, Pattern>();
	}
	
}
