/*
 * Forwards every log call to the SdkLog singleton at the matching level. The two-argument forms
 * pass the caller's tag through, while the one-argument forms always log under the fixed tag
 * "LogUtil".
 */
package com.huawei.game.common.utils;

/**
 * The utility for log print.
 *
 */
public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void d(String tag, String msgFormat) {
        SdkLog.getInstance().d(tag, msgFormat);
    }

    public static void e(String tag, String msgFormat) {
        SdkLog.getInstance().e(tag, msgFormat);
    }

    public static void i(String tag, String msgFormat) {
        SdkLog.getInstance().i(tag, msgFormat);
    }

    public static void v(String tag, String msgFormat) {
        SdkLog.getInstance().v(tag, msgFormat);
    }

    public static void w(String tag, String msgFormat) {
        SdkLog.getInstance().w(tag, msgFormat);
    }

    public static void w(String tag, String msgFormat, Throwable tr) {
        SdkLog.getInstance().w(tag, msgFormat, tr);
    }

    public static void e(String tag, String msgFormat, Throwable tr) {
        SdkLog.getInstance().e(tag, msgFormat, tr);
    }

    /**
     * Tagless overloads cannot tell callers apart, since every message shares this class's tag.
     */
    public static void d(String msgFormat) {
        SdkLog.getInstance().d(TAG, msgFormat);
    }

    public static void e(String msgFormat) {
        SdkLog.getInstance().e(TAG, msgFormat);
    }

    public static void i(String msgFormat) {
        SdkLog.getInstance().i(TAG, msgFormat);
    }

    public static void v(String msgFormat) {
        SdkLog.getInstance().v(TAG, msgFormat);
    }

    public static void w(String msgFormat) {
        SdkLog.getInstance().w(TAG, msgFormat);
    }
}
