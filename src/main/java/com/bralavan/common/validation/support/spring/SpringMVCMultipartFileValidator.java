/*
 * Validates uploaded Spring MultipartFile values for the generic validation code. An empty upload
 * counts as absent, size limits are checked in bytes but reported in megabytes, and regex rules
 * are matched against the original file name. Numeric value ranges do not apply to files, so that
 * check always passes.
 */
package com.bralavan.common.validation.support.spring;

import com.bralavan.common.validation.SpecialTypeValidator;
import com.bralavan.common.validation.ValidationConfig;
import com.bralavan.common.validation.ValidationError;
import com.bralavan.common.validation.ValidationUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.web.multipart.MultipartFile;

public class SpringMVCMultipartFileValidator implements SpecialTypeValidator<MultipartFile> {

    public MultipartFile trimProperty(MultipartFile value) {
        // A file of zero bytes is returned as null, so callers treat it like a missing value.
        if(value.getSize() <= 0) {
            return null;
        } else {
            return value;
        }
    }

    /* 验证文件大小在最小值与最大值之间 */
    public ValidationError validateLengthRange(Long minLength, Long maxLength, String showName, ValidationConfig commonErrorMessage, MultipartFile value, String propertyName, Object owner) {
        // Both bounds are inclusive and given in bytes, and either may be null. Example: maxLength
        // 2097152 with a 3 MB file fails with the max-size code and args showName, "2", "MB".
        long fileSizeInByte = value.getSize();
        String fileSizeUnit = "MB";
        if(minLength != null && maxLength != null) {
            //minLength <= fileSizeInByte <= maxLength
            if(fileSizeInByte < minLength || fileSizeInByte > maxLength) {
                return new ValidationError(commonErrorMessage.getFileSizeRangeErrorCode(), showName, convertByteToMB(minLength), convertByteToMB(maxLength), fileSizeUnit);
            } else {
                return null;
            }
        } else if(minLength != null) {
            //minLength <= fileSizeInByte
            if(fileSizeInByte < minLength) {
                return new ValidationError(commonErrorMessage.getFileMinSizeErrorCode(), showName, convertByteToMB(minLength), fileSizeUnit);
            } else {
                return null;
            }
        } else if(maxLength != null) {
            //fileSizeInByte <= maxLength
            if(fileSizeInByte > maxLength) {
                return new ValidationError(commonErrorMessage.getFileMaxSizeErrorCode(), showName, convertByteToMB(maxLength), fileSizeUnit);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    
    private String convertByteToMB(long fileSizeInByte) {
        BigDecimal num = new BigDecimal(fileSizeInByte);
        BigDecimal mb = new BigDecimal(1024 * 1024);
        // Divides by 1048576 and rounds to one decimal, half up. Example: 1500000 bytes is 1.430…,
        // which gives "1.4"; 2097152 bytes gives 2.0, which prints as "2".
        num = num.divide(mb, 1, RoundingMode.HALF_UP);
        //去除小数点精度为0的信息：例如：2.0MB改成2
        if(num.longValue() == num.doubleValue()) {
            return String.valueOf(num.longValue());
        } else {
            return num.toString();
        }
    }
    
    /* 文件不做数值范围验证 */
    public ValidationError validateValueRange(Number minValue, Number maxValue, String showName, ValidationConfig commonErrorMessage, MultipartFile value) {
        return null;
    }

    /* 验证单个属性是否与指定正则表达式相符 */
    public ValidationError validateRegex(String regex, String regexError, String showName, ValidationConfig commonErrorMessage, MultipartFile value, String propertyName, Object owner) {
        // Only the original file name from the upload is matched, not the content; the same name
        // is passed as an error argument.
        String fileName = value.getOriginalFilename();
        if(!ValidationUtil.match(regex, fileName)) {
            if(regexError == null || regexError.length() <= 0) {
                //无错误消息时，使用全局的文件名称验证错误消息
                return new ValidationError(commonErrorMessage.getRegexFileErrorCode(), showName, fileName);
            } else {
                //使用文件自定义的验证错误消息
                return new ValidationError(regexError, showName, fileName);
            }
        } else {
            return null;
        }
    }
}
