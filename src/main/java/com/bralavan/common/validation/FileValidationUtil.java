package com.bralavan.common.validation;

/**
 * Each check only looks at fixed byte offsets, so any array at least ten bytes long with matching
 * bytes passes; no other part of the content is examined.
 */
public class FileValidationUtil {
    
    /**
     * 判断字节数组是否为 JPEG 文件
     */
    public static boolean isJpegFile(byte[] bytes) {
        // Arrays shorter than ten bytes, and null, are always rejected, even by the checks that
        // only read the first two or three bytes.
        if (bytes == null || bytes.length < 10) {
            return false;
        }
        // 开头 3 个字节为 0xFF, 0xD8, 0xFF（SOI 标记，JFIF 和 Exif 头都以此开始）
        if (bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8 && bytes[2] == (byte) 0xFF) {
            return true;
        }
        return false;
    }

    /**
     * 判断字节数组是否为 PNG 文件
     */
    public static boolean isPngFile(byte[] bytes) {
        if (bytes == null || bytes.length < 10) {
            return false;
        }
        // 第 2 到 4 个字节为 0x50, 0x4E, 0x47（"PNG"）
        if (bytes[1] == (byte) 0x50 && bytes[2] == (byte) 0x4E && bytes[3] == (byte) 0x47) {
            return true;
        }
        return false;
    }

    /**
     * 判断字节数组是否为 GIF 文件
     */
    public static boolean isGifFile(byte[] bytes) {
        if (bytes == null || bytes.length < 10) {
            return false;
        }
        // GIF 文件的开头 3 个字节为 0x47, 0x49, 0x46
        if (bytes[0] == (byte) 0x47 && bytes[1] == (byte) 0x49 && bytes[2] == (byte) 0x46) {
            return true;
        }
        return false;
    }

    /**
     * 判断字节数组是否为 BMP 文件
     */
    public static boolean isBmpFile(byte[] bytes) {
        if (bytes == null || bytes.length < 10) {
            return false;
        }
        // BMP 文件的开头 2 个字节为 0x42, 0x4D
        if (bytes[0] == (byte) 0x42 && bytes[1] == (byte) 0x4D) {
            return true;
        }
        return false;
    }
}
