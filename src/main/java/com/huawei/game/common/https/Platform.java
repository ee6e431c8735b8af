/*
 * Holds one shared thread pool, ANDROID, that defaultExecutor hands out for background work; core
 * size, maximum size and keep-alive in seconds come from ThreadPoolConstants.
 */
package com.huawei.game.common.https;

import com.huawei.game.common.constants.ThreadPoolConstants;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Where the SDK's background work and task callbacks run: a pool sized from ThreadPoolConstants.
 */
public class Platform {

    public static final Platform ANDROID = new Platform();

    private final ThreadPoolExecutor executor;

    private Platform() {
        // The queue is unbounded, so the executor never starts threads beyond the core size and
        // extra tasks wait in the queue.
        executor = new ThreadPoolExecutor(ThreadPoolConstants.ThreadPool.CORE_POOL_SIZE,
                ThreadPoolConstants.ThreadPool.MAX_IMUM_POOL_SIZE, ThreadPoolConstants.ThreadPool.KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle core threads also end after the keep-alive time, so an idle pool can drop to zero
        // threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public Executor defaultExecutor() {
        return executor;
    }
}
