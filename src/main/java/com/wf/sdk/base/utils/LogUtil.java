/*
 * Forwards to android.util.Log; iT turns any object, including null, into text with
 * String.valueOf.
 */
package com.wf.sdk.base.utils;

import android.util.Log;

/**
 * SDK 日志输出
 */
public class LogUtil {

    public static void iT(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
