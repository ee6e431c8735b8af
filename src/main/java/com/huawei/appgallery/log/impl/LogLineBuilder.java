/*
 * Records the time, thread id, process id and caller's file and line as soon as it is constructed,
 * collects message text in a buffer, and renders "[time level/module/tag pid:tid file:line] text".
 * Because the constructor runs build() at once, the timestamp and stack frame belong to the
 * constructing thread and call site. p() only appends to the buffer, while head(), body() and
 * toString() each render into a new StringBuilder and leave the fields unchanged, so they can be
 * called repeatedly.
 */
package com.huawei.appgallery.log.impl;

import android.util.Log;

import com.huawei.appgallery.log.LogLevel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Log line builder
 */
public class LogLineBuilder
{
    /** Module */
    public String module_ = null;

    /** Tag */
    public String tag_ = "";

    /** Line number */
    public int linenum_;

    /** Level */
    public int level_ = 0;

    /** Time */
    public long time_ = 0;

    /** Thread Id */
    public long threadId_ = 0;

    /** Process Id */
    public int pid_;

    /** Method offset */
    public int methodOffset_ = 0;

    /** File name */
    public String filename_;

    /** Buffer */
    public final StringBuilder buffer_ = new StringBuilder();

    /** Instantiate */
    public LogLineBuilder(final int methodOffset, final String module, final int level, final String tag)
    {
        this.methodOffset_ = methodOffset;
        this.module_ = module;
        this.level_ = level;
        // A null tag keeps the default empty string, so the head never shows "null" for the tag.
        if (tag != null)
        {
            this.tag_ = tag;
        }
        build();
    }

    /** Build log */
    private LogLineBuilder build()
    {
        time_ = System.currentTimeMillis();

        final Thread thread = Thread.currentThread();
        threadId_ = thread.getId();
        pid_ = android.os.Process.myPid();

        // getStackTrace() includes the frames of the logging calls themselves, so the configured
        // offset, for example 7 + 0, picks the frame that many entries down.
        final StackTraceElement[] traceElements = thread.getStackTrace();
        // If the stack is shorter than the offset, filename_ stays null and linenum_ stays 0, and
        // the head shows "null:0".
        if (traceElements.length > methodOffset_)
        {
            final StackTraceElement stackTrace = traceElements[methodOffset_];
            filename_ = stackTrace.getFileName();
            linenum_ = stackTrace.getLineNumber();
        }
        return this;
    }

    /** Build head */
    private StringBuilder head(final StringBuilder builder)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        builder.append('[');
        builder.append(sdf.format(this.time_));
        final String level = LogLevel.priorityToString(this.level_);
        builder.append(' ');
        builder.append(level);
        builder.append('/');
        // An empty module produces two adjacent slashes between the level and the tag.
        builder.append(this.module_);
        builder.append('/');
        builder.append(this.tag_);
        builder.append(' ');
        builder.append(this.pid_);
        builder.append(':');
        builder.append(this.threadId_);
        builder.append(' ');
        builder.append(this.filename_);
        builder.append(':');
        builder.append(this.linenum_);
        builder.append(']');
        return builder;
    }

    /** Build body */
    private StringBuilder body(final StringBuilder builder)
    {
        // The leading space separates body from head, so head() + body() equals toString().
        builder.append(' ');
        builder.append(buffer_.toString());
        return builder;
    }

    /** Build */
    public <T> LogLineBuilder p(final T t)
    {
        // Appends through StringBuilder.append(Object), so a null argument adds the text "null".
        buffer_.append(t);
        return this;
    }

    /** Stack trace */
    public LogLineBuilder p(final Throwable e)
    {
        // A null throwable adds nothing; otherwise a newline and the full stack trace text are
        // appended.
        if (e != null)
        {
            this.p(Character.valueOf('\n')).p(Log.getStackTraceString(e));
        }
        return this;
    }

    /** Head */
    public String head()
    {
        return head(new StringBuilder()).toString();
    }

    /** Body */
    public String body()
    {
        return body(new StringBuilder()).toString();
    }

    /** Full string */
    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        head(builder);
        body(builder);
        return builder.toString();
    }
}
