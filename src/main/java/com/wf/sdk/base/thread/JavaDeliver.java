/*
 * Singleton Executor that runs each Runnable at once on the calling thread.
 */
package com.wf.sdk.base.thread;

import java.util.concurrent.Executor;

/**
 * 在当前（工作）线程直接投递回调，不切回主线程
 */
public class JavaDeliver implements Executor {
    private static final JavaDeliver sInstance = new JavaDeliver();

    public static JavaDeliver getInstance() {
        return sInstance;
    }

    @Override
    public void execute(Runnable runnable) {
        // Used with BaseThread.async, this is the pool worker thread.
        runnable.run();
    }
}
