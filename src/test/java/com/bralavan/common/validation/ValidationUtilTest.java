/*
 * Exercises ValidationUtil rules against UserForm properties and bare values, plus the
 * FileValidationUtil header checks. validate reads a named property from the owner, checks it and
 * may write a trimmed or cleared value back, while validateValue checks a value alone. Error codes
 * are compared with the getters of the shared ValidationConfig instance, and rule gives each rule
 * a show name made of its name plus .show.
 */
package com.bralavan.common.validation;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class ValidationUtilTest {

    /**
     * One shared config; tests only read its codes.
     */
    private static final ValidationConfig config = ValidationConfig.getInstance();

    private static ValidationRule rule(String name) {
        ValidationRule rule = new ValidationRule();
        rule.setName(name);
        rule.setShowName(name + ".show");
        return rule;
    }

    @Test
    public void requiredAndTrim() {
        ValidationRule rule = rule("name");
        rule.setReq(true);
        UserForm form = new UserForm();
        // Whitespace alone counts as missing for a required field.
        form.setName("   ");
        ValidationError error = ValidationUtil.validate(rule, form, config);
        assertEquals(config.getRequiredErrorCode(), error.getCode());
        assertEquals("name.show", error.getShowNameCode());

        form.setName("  ab ");
        assertNull(ValidationUtil.validate(rule, form, config));
        // A valid value is trimmed and written back to the form.
        assertEquals("ab", form.getName());

        // 非必填的空串被置为 null
        rule.setReq(false);
        form.setName(" ");
        assertNull(ValidationUtil.validate(rule, form, config));
        // A blank value of an optional field is stored as null on the form.
        assertNull(form.getName());
    }

    @Test
    public void lengthAndValueRange() {
        ValidationRule rule = rule("name");
        rule.setMinLen(2L);
        rule.setMaxLen(4L);
        // With both bounds set, the range code is used, with 2 and 4 as its args.
        ValidationError error = ValidationUtil.validateValue(rule, "abcde", config);
        assertEquals(config.getLengthRangeErrorCode(), error.getCode());
        assertArrayEquals(new Object[]{2L, 4L}, error.getArgs());
        // Four characters equal maxLen and pass, so the bound is inclusive.
        assertNull(ValidationUtil.validateValue(rule, "abcd", config));
        rule.setMinLen(3L);
        rule.setMaxLen(null);
        // A minimum alone gives the min-length code.
        assertEquals(config.getMinLengthErrorCode(), ValidationUtil.validateValue(rule, "ab", config).getCode());
        rule.setMaxLen(3L);
        // Equal minimum and maximum give the fixed-length code.
        assertEquals(config.getLengthErrorCode(), ValidationUtil.validateValue(rule, "ab", config).getCode());

        ValidationRule age = rule("age");
        age.setMinVal(1);
        age.setMaxVal(150);
        assertEquals(config.getValueRangeErrorCode(), ValidationUtil.validateValue(age, 151, config).getCode());
        // A Long of 150 passes against the int bound of 150, so the maximum is inclusive and the
        // number types are compared by value.
        assertNull(ValidationUtil.validateValue(age, 150L, config));
        age.setMaxVal(null);
        assertEquals(config.getMinValueErrorCode(), ValidationUtil.validateValue(age, 0, config).getCode());

        ValidationRule list = rule("list");
        list.setReq(true);
        list.setMaxLen(1L);
        // An empty list counts as missing for a required rule.
        assertEquals(config.getRequiredErrorCode(), ValidationUtil.validateValue(list, new ArrayList<Object>(), config).getCode());
        // For arrays maxLen limits the element count: two elements exceed 1.
        assertEquals(config.getArrayMaxLengthErrorCode(), ValidationUtil.validateValue(list, new int[2], config).getCode());
    }

    @Test
    public void regex() {
        ValidationRule rule = rule("mobile");
        rule.setRegex("1[0-9]{10}");
        assertNull(ValidationUtil.validateValue(rule, "13800138000", config));
        ValidationError error = ValidationUtil.validateValue(rule, "12345", config);
        assertEquals(config.getRegexErrorCode(), error.getCode());
        // The rejected value is passed back as the error's argument.
        assertArrayEquals(new Object[]{"12345"}, error.getArgs());
        rule.setErr("mobile.err");
        // A rule's own err replaces the config's regex code.
        assertEquals("mobile.err", ValidationUtil.validateValue(rule, "12345", config).getCode());
    }

    @Test
    public void invalidOwnerThrows() {
        // A null owner, a list and an array are each refused as owners.
        for (Object owner : new Object[]{null, Arrays.asList("a"), new UserForm[0]}) {
            try {
                ValidationUtil.validate(rule("name"), owner, config);
                fail();
            } catch (ValidationException expected) {
            }
        }
        try {
            // A property that UserForm does not have also throws.
            ValidationUtil.validate(rule("nothing"), new UserForm(), config);
            fail();
        } catch (ValidationException expected) {
        }
    }

    @Test
    public void multipartFile() {
        ValidationRule rule = rule("photo");
        rule.setReq(true);
        UserForm form = new UserForm();
        // A zero-byte upload counts as missing, and the property is set to null on the form.
        form.setPhoto(new MockMultipartFile("photo", "a.png", "image/png", new byte[0]));
        assertEquals(config.getRequiredErrorCode(), ValidationUtil.validate(rule, form, config).getCode());
        assertNull(form.getPhoto());

        rule.setMinLen(1L);
        rule.setMaxLen(10L);
        // For files the lengths count bytes, so 20 bytes exceed 10; both bounds, shown in MB,
        // round to 0.
        form.setPhoto(new MockMultipartFile("photo", "a.png", "image/png", new byte[20]));
        ValidationError error = ValidationUtil.validate(rule, form, config);
        assertEquals(config.getFileSizeRangeErrorCode(), error.getCode());
        assertArrayEquals(new Object[]{"0", "0", "MB"}, error.getArgs());

        rule.setMaxLen(3L * 1024 * 1024);
        // The pattern is matched against the original file name, a.png, which is passed back as
        // the argument.
        rule.setRegex(".*\\.jpg");
        error = ValidationUtil.validate(rule, form, config);
        assertEquals(config.getRegexFileErrorCode(), error.getCode());
        assertArrayEquals(new Object[]{"a.png"}, error.getArgs());
        rule.setRegex(".*\\.png");
        // With the size within 3 MB and the name matching, no error is returned.
        assertNull(ValidationUtil.validate(rule, form, config));
    }

    @Test
    public void fileTypes() {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10, 0x4A, 0x46, 0x49, 0x46};
        byte[] png = {(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0};
        byte[] gif = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0, 0, 0, 0};
        byte[] bmp = {0x42, 0x4D, 0, 0, 0, 0, 0, 0, 0, 0};
        assertTrue(FileValidationUtil.isJpegFile(jpeg));
        // 相机和手机的 JPEG 使用 Exif 头
        assertTrue(FileValidationUtil.isJpegFile(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 0x10, 0x45, 0x78, 0x69, 0x66}));
        assertTrue(FileValidationUtil.isPngFile(png));
        assertTrue(FileValidationUtil.isGifFile(gif));
        assertTrue(FileValidationUtil.isBmpFile(bmp));
        // Each checker rejects the other checkers' headers.
        assertFalse(FileValidationUtil.isJpegFile(png));
        assertFalse(FileValidationUtil.isPngFile(gif));
        assertFalse(FileValidationUtil.isGifFile(bmp));
        assertFalse(FileValidationUtil.isBmpFile(jpeg));
        // Only three bytes of a valid header make the check return false instead of failing.
        assertFalse(FileValidationUtil.isGifFile(Arrays.copyOf(gif, 3)));
    }
}
