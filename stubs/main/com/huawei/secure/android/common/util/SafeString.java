// Stand-in for the Huawei secure helper library (com.huawei.secure.android.common, not on Maven
// Central): a substring that returns "" instead of throwing on null or a bad index.
package com.huawei.secure.android.common.util;

public final class SafeString {
    public static String substring(String str, int beginIndex) {
        if (str == null || beginIndex < 0 || beginIndex > str.length()) {
            return "";
        }
        return str.substring(beginIndex);
    }
}
