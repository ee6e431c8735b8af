/*
 * MD5 hex digest of a string's UTF-8 bytes.
 */
package com.wf.sdk.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * md5 摘要
 */
public class Md5Util {

    /**
     * @return 小写十六进制的 md5，失败返回空串
     */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff avoids negative values; two digits per byte give a
                // 32-character result from the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null text fails inside the try, so it also returns an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
