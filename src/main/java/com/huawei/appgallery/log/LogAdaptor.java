package com.huawei.appgallery.log;

import com.huawei.appgallery.log.impl.LogImplWrapper;

/**
 * Log adaptor
 */
public abstract class LogAdaptor
{
    /**
     * LogImplWrapper
     */
    public final LogImplWrapper mLogImplWrapper;

    /**
     * methodOffset is added to base depth 7 to pick the stack frame whose file and line appear in
     * the built log line. A subclass that wraps these methods in one more call needs offset 1.
     */
    public LogAdaptor(final String module, final int methodOffset)
    {
        // A non-empty module prefixes every tag. For example, module "Net" and tag "Req" give
        // "Net/Req".
        this.mLogImplWrapper = new LogImplWrapper(module, methodOffset);
    }

    /**
     * Is loggable by level
     *
     * @param level log-level
     */
    public boolean isLoggable(final int level)
    {
        // All adaptors share the single LogImpl, so one level threshold applies to every module.
        return mLogImplWrapper.isLoggable(level);
    }

    /**
     * Log by level of verbose
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void v(final String tag, final String msg)
    {
        // Levels 2 to 6 match android.util.Log verbose through error.
        mLogImplWrapper.println(2, tag, msg);
    }

    /**
     * Log by level of verbose
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void v(final String tag, final String msg, final Throwable e)
    {
        mLogImplWrapper.println(2, tag, msg, e);
    }

    /**
     * Log by level of debug
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void d(final String tag, final String msg)
    {
        mLogImplWrapper.println(3, tag, msg);
    }

    /**
     * Log by level of debug
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void d(final String tag, final String msg, final Throwable e)
    {
        mLogImplWrapper.println(3, tag, msg, e);
    }

    /**
     * Log by level of info
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void i(final String tag, final String msg)
    {
        mLogImplWrapper.println(4, tag, msg);
    }

    /**
     * Log by level of info
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void i(final String tag, final String msg, final Throwable e)
    {
        mLogImplWrapper.println(4, tag, msg, e);
    }

    /**
     * Log by level of warning
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void w(final String tag, final String msg)
    {
        mLogImplWrapper.println(5, tag, msg);
    }

    /**
     * Log by level of warning
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void w(final String tag, final String msg, final Throwable e)
    {
        mLogImplWrapper.println(5, tag, msg, e);
    }

    /**
     * Log by level of warning
     *
     * @param tag Log tag
     * @param e   Exception
     */
    public void w(final String tag, final Throwable e)
    {
        // Only the throwable is logged, with an empty message.
        mLogImplWrapper.println(5, tag, "", e);
    }

    /**
     * Log by level of error
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void e(final String tag, final String msg)
    {
        mLogImplWrapper.println(6, tag, msg);
    }

    /**
     * Log by level of error
     *
     * @param tag Log tag
     * @param msg Log content
     */
    public void e(final String tag, final String msg, final Throwable e)
    {
        mLogImplWrapper.println(6, tag, msg, e);
    }
}
