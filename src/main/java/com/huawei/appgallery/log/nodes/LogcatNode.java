/*
 * Writes each log message to Android logcat under its level and tag.
 */
package com.huawei.appgallery.log.nodes;

import android.content.Context;

import com.huawei.appgallery.log.LogNode;
import com.huawei.appgallery.log.LogParam;

/**
 * Prints to logcat; needs no init.
 */
public final class LogcatNode implements LogNode
{
    @Override
    public void init(final Context context, final LogParam param)
    {
    }

    @Override
    public void println(final String line, final int level, final String tag, final String msg, final Throwable e)
    {
        // With a throwable, its stack trace follows the message after a newline in the same logcat
        // entry; the prebuilt line argument is not used here.
        final String text = e == null ? msg : msg + '\n' + android.util.Log.getStackTraceString(e);
        android.util.Log.println(level, tag, text);
    }
}
