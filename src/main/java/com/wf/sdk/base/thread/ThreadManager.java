/*
 * Holds two shared BaseThread pools, created once when the class initializes.
 */
package com.wf.sdk.base.thread;

/**
 * 共用的任务线程池：高优先级（网络请求）与低优先级（事件上报）
 */
public class ThreadManager {
    /**
     * Four threads at Thread.MAX_PRIORITY, named wf-max-1, wf-max-2 and so on.
     */
    private static final BaseThread MAX_PRIORITY = new BaseThread("wf-max", 4, Thread.MAX_PRIORITY);
    /**
     * Two threads at Thread.MIN_PRIORITY, named wf-min-1, wf-min-2 and so on.
     */
    private static final BaseThread MIN_PRIORITY = new BaseThread("wf-min", 2, Thread.MIN_PRIORITY);

    public static BaseThread getMaxPriority() {
        return MAX_PRIORITY;
    }

    public static BaseThread getMinPriority() {
        return MIN_PRIORITY;
    }
}
