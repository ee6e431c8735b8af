// Stand-in for the HiAnalytics analytics service SDK (com.huawei.hianalytics): keeps the log level.
package com.huawei.hianalytics.util;

import android.content.Context;

public final class HiAnalyticTools {
    public static int logLevel;

    public static void enableLog(Context context, int level) {
        logLevel = level;
    }
}
