/*
 * Checks each log call against the level held by the shared LogImpl, optionally builds a formatted
 * line that records the caller's file and line, and hands the line, tag, message and throwable to
 * LogImpl, which passes them to every node. The level, line-building and stack-trace switches are
 * read from LogImpl on every call, so they follow whatever parameters it holds at that moment.
 */
package com.huawei.appgallery.log.impl;

import android.text.TextUtils;

/**
 * Wrapper with different log implement
 */
public class LogImplWrapper
{
    /** Base call depth */
    public static final int BASE_CALL_DEPTH = 7;

    /** Module */
    public final String mModule;

    /** Call depth */
    public final int mCallDepth;

    /** Instance */
    public final LogImpl mLogImpl;

    /** Build log */
    private LogLineBuilder buildRecord(int level, String tag, String msg)
    {
        // Passing mCallDepth makes the builder read the stack frame at that index as the caller's
        // location.
        LogLineBuilder builder = new LogLineBuilder(mCallDepth, mModule, level, tag);
        builder.p(msg);
        return builder;
    }

    /** Instantiate */
    public LogImplWrapper(final String module, final int methodOffset)
    {
        this.mLogImpl = LogImpl.getInstance();
        // Index in the thread's stack trace of the frame that called the log method.
        this.mCallDepth = BASE_CALL_DEPTH + methodOffset;
        this.mModule = module;
    }

    /** Print */
    public void println(final int level, final String tag, final String msg)
    {
        if (mLogImpl.isLoggable(level))
        {
            // Stays null when line building is off, so nodes receive a null line and only get the
            // raw message.
            String logLine = null;
            if (mLogImpl.isIsBuildLogLine())
            {
                LogLineBuilder builder = buildRecord(level, tag, msg);
                logLine = builder.head() + builder.body();
            }
            // An empty module leaves the tag as is; module "Net" with tag "Http" gives "Net/Http".
            mLogImpl.println(logLine, level, TextUtils.isEmpty(mModule) ? tag : mModule + '/' + tag, msg, null);
        }
    }

    /** Print */
    public void println(final int level, final String tag, final String msg, final Throwable e)
    {
        if (mLogImpl.isLoggable(level))
        {
            String logLine = null;
            if (mLogImpl.isIsBuildLogLine())
            {
                LogLineBuilder builder = buildRecord(level, tag, msg);
                // The trace goes into the built line only when stack tracing is on; the throwable
                // itself is still passed to the nodes either way.
                if (mLogImpl.isTraceStack())
                {
                    builder.p(e);
                }
                logLine = builder.head() + builder.body();
            }
            mLogImpl.println(logLine, level, TextUtils.isEmpty(mModule) ? tag : mModule + '/' + tag, msg, e);
        }
    }

    /** Check the level */
    public boolean isLoggable(final int level)
    {
        return mLogImpl.isLoggable(level);
    }
}
