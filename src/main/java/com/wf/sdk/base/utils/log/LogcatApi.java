/*
 * Singleton whose init only logs whether the app's debuggable flag is set; it stores nothing.
 */
package com.wf.sdk.base.utils.log;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * logcat 日志：记录当前包是否为可调试包
 */
public class LogcatApi {
    private static final String TAG = LogcatApi.class.getSimpleName();
    private static final LogcatApi sInstance = new LogcatApi();

    public static LogcatApi getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        // A null application counts as not debuggable; otherwise the FLAG_DEBUGGABLE bit of
        // ApplicationInfo.flags decides.
        boolean debuggable = application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Log.i(TAG, "logcat init, debuggable=" + debuggable);
    }
}
