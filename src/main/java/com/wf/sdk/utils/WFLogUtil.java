package com.wf.sdk.utils;

import android.util.Log;

/**
 * 日志
 */
public class WFLogUtil {

    public static void iT(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
