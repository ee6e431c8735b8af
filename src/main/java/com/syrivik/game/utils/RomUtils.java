package com.syrivik.game.utils;

import android.text.TextUtils;

/**
 * ROM detection by the system properties that only EMUI and MIUI set.
 */
public class RomUtils {

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    /**
     * Reads an Android system property (android.os.SystemProperties is hidden, so by reflection);
     * null when it can't be read.
     */
    static String getProp(String name) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
