package com.huawei.appgallery.log;

import android.content.Context;

/**
 * A place log lines go to (logcat, a file, ...).
 */
public interface LogNode
{
    void init(Context context, LogParam param);

    void println(String line, int level, String tag, String msg, Throwable e);
}
