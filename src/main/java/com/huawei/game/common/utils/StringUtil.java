package com.huawei.game.common.utils;

import android.text.TextUtils;

/**
 * String Utility class
 *
 */
public class StringUtil {
    /**
     * This method will remove all special characters in string
     *
     * @param platformStr The string got from platform
     * @return string converted
     */
    public static String platformNormalization(String platformStr) {
        // Null and empty input both give "".
        if (TextUtils.isEmpty(platformStr)) {
            return "";
        }
        return platformStr.replaceAll("\\p{C}", "");
    }
}
