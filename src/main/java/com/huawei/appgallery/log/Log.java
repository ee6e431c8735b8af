package com.huawei.appgallery.log;

import android.content.Context;

import com.huawei.appgallery.log.impl.LogImpl;
import com.huawei.appgallery.log.impl.LogImplWrapper;
import com.huawei.appgallery.log.nodes.FileNode;
import com.huawei.appgallery.log.nodes.LogcatNode;

/**
 * Global log access interface
 */
public final class Log
{
    /**
     * Neither node is registered by this class. LogImpl only uses the nodes in the LogParam list,
     * so callers must add these to it themselves. FILE_NODE runs its file writes on one background
     * thread, in call order.
     */
    public static final LogNode LOGCAT_NODE = new LogcatNode();
    public static final LogNode FILE_NODE = new ThreadLogNode(new FileNode());
    /**
     * An empty module sends tags unprefixed. Offset 0 makes the stack frame index BASE_CALL_DEPTH
     * (7), which is where the caller of v/d/i/w/e sits.
     */
    public static final LogImplWrapper LOG_WRAPPER = new LogImplWrapper("", 0);

    /**
     * Log initialization<br/>
     *
     * @param context base context
     * @param param   Log parameters
     */
    public static void init(final Context context, final LogParam param)
    {
        // Only the first call takes effect. Later calls return without effect, and a null context
        // or param throws.
        LogImpl.getInstance().init(context, param);
    }

    /**
     * Is loggable by level
     *
     * @param level log-level
     */
    public static boolean isLoggable(final int level)
    {
        // Before init the threshold is 4, so verbose and debug are dropped.
        return LOG_WRAPPER.isLoggable(level);
    }

    /**
     * Log by level of verbose
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void v(final String tag, final String msg)
    {
        // Levels follow android.util.Log priorities: 2 verbose, 3 debug, 4 info, 5 warn, 6 error.
        LOG_WRAPPER.println(2, tag, msg);
    }

    /**
     * Log by level of verbose
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void v(final String tag, final String msg, final Throwable e)
    {
        LOG_WRAPPER.println(2, tag, msg, e);
    }

    /**
     * Log by level of debug
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void d(final String tag, final String msg)
    {
        LOG_WRAPPER.println(3, tag, msg);
    }

    /**
     * Log by level of debug
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void d(final String tag, final String msg, final Throwable e)
    {
        LOG_WRAPPER.println(3, tag, msg, e);
    }

    /**
     * Log by level of info
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void i(final String tag, final String msg)
    {
        LOG_WRAPPER.println(4, tag, msg);
    }

    /**
     * Log by level of info
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void i(final String tag, final String msg, final Throwable e)
    {
        LOG_WRAPPER.println(4, tag, msg, e);
    }

    /**
     * Log by level of warning
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void w(final String tag, final String msg)
    {
        LOG_WRAPPER.println(5, tag, msg);
    }

    /**
     * Log by level of warning
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void w(final String tag, final String msg, final Throwable e)
    {
        LOG_WRAPPER.println(5, tag, msg, e);
    }

    /**
     * Log by level of warning
     *
     * @param tag Log tag
     * @param e   Exception
     */
    public static void w(final String tag, final Throwable e)
    {
        // An empty message is passed, so only the throwable carries content.
        LOG_WRAPPER.println(5, tag, "", e);
    }

    /**
     * Log by level of error
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void e(final String tag, final String msg)
    {
        LOG_WRAPPER.println(6, tag, msg);
    }

    /**
     * Log by level of error
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public static void e(final String tag, final String msg, final Throwable e)
    {
        LOG_WRAPPER.println(6, tag, msg, e);
    }
}
