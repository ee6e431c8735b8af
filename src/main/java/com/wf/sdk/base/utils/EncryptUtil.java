/*
 * Encodes outgoing and decodes incoming payloads by header.em: B4 means base64, AES means AES
 * keyed with header.ekRes, and any other value passes the data through unchanged.
 */
package com.wf.sdk.base.utils;

import com.wf.sdk.base.constants.EncryptWay;
import com.wf.sdk.base.model.RequestHeader;

/**
 * 按请求头的加密方式（em）加解密请求与响应数据
 */
public class EncryptUtil {
    private static final String TAG = EncryptUtil.class.getSimpleName();

    /**
     * @return 加密后的数据，失败返回 null
     */
    public static String encryptData(String url, String data, RequestHeader header) {
        // Any exception, including one from a null header, is logged with the URL and turned into
        // null, so null means failure while an unchanged string means no encryption.
        try {
            if (header.em == EncryptWay.B4.value) {
                return CommonUtils.base64Encode(data);
            } else if (header.em == EncryptWay.AES.value) {
                return AesEncryptUtil.aesEncrypt(data, header.ekRes);
            }
            return data;
        } catch (Exception e) {
            LogUtil.iT(TAG, "encrypt fail:" + url + " " + e);
            return null;
        }
    }

    /**
     * @return 解密后的数据，失败返回 null
     */
    public static String decryptData(String url, String data, RequestHeader header) {
        // Mirrors encryptData; both sides must use the same em and ekRes for a round trip to
        // return the original text.
        try {
            if (header.em == EncryptWay.B4.value) {
                return CommonUtils.base64Decode(data);
            } else if (header.em == EncryptWay.AES.value) {
                return AesEncryptUtil.aesDecrypt(data, header.ekRes);
            }
            return data;
        } catch (Exception e) {
            LogUtil.iT(TAG, "decrypt fail:" + url + " " + e);
            return null;
        }
    }
}
