package com.huawei.appgallery.log;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Log node that forwards all calls to another node on a single background thread.
 */
public final class ThreadLogNode implements LogNode
{
    /**
     * Executor
     */
    public final Executor mExecutor = Executors.newSingleThreadExecutor();

    /**
     * LogNode
     */
    public final LogNode mLogNode;

    /**
     * Wraps the given node.
     *
     * @param logNode LogNode
     */
    public ThreadLogNode(final LogNode logNode)
    {
        this.mLogNode = logNode;
    }

    /**
     * Node initialization
     *
     * @param context base context
     * @param param   Log parameters
     */
    @Override
    public void init(final Context context, final LogParam param)
    {
        // One worker thread runs tasks in submission order, so the wrapped node is initialized
        // before any println queued after it. The caller returns before the work has run.
        mExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                mLogNode.init(context, param);
            }
        });
    }

    /**
     * Print the log.
     *
     * @param line  Full log.
     * @param level Log level.
     * @param tag   Log tag.
     * @param msg   Log content.
     * @param e     Exception
     */
    @Override
    public void println(final String line, final int level, final String tag, final String msg, final Throwable e)
    {
        // The log line was already built on the calling thread, so its file, line and thread id
        // describe the caller rather than this worker.
        mExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                mLogNode.println(line, level, tag, msg, e);
            }
        });
    }
}
