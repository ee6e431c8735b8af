package com.huawei.allplatform.utils.logger;

import com.huawei.appgallery.log.Log;

/**
 * Log facade of the RTC platform classes; writes through the appgallery log.
 */
public final class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
