/*
 * Runs work on a fixed-size scheduled pool of named daemon threads. A caller may queue a delay and
 * a deliverer in thread-local state; its next submission takes and clears them. execute schedules
 * a plain Runnable, while async runs a Callable and hands its value or error to an AsyncCallback
 * through the chosen deliverer.
 */
package com.wf.sdk.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池任务执行。setDelay 与 setDeliver 只作用于调用线程提交的下一个任务；
 * 回调默认投递到主线程，任务或 onSuccess 抛出的异常都交给 onFailed。
 */
public class BaseThread implements Executor {
    /**
     * Default deliverer: posts to the main Looper, so callbacks run as later main-thread messages.
     */
    private static final Executor MAIN_DELIVER = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    };

    private final ScheduledExecutorService mPool;
    /**
     * Thread-local so settings from different caller threads never mix; each is cleared after one
     * use.
     */
    private final ThreadLocal<Long> mDelay = new ThreadLocal<>();
    private final ThreadLocal<Executor> mDeliver = new ThreadLocal<>();

    public BaseThread(final String name, int size, final int priority) {
        final AtomicInteger count = new AtomicInteger();
        mPool = new ScheduledThreadPoolExecutor(size, runnable -> {
            // Threads are named name-1, name-2 and so on in creation order.
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setPriority(priority);
            thread.setDaemon(true);
            return thread;
        });
    }

    public BaseThread setDelay(long delay, TimeUnit unit) {
        // Stored as milliseconds, e.g. setDelay(2, TimeUnit.SECONDS) stores 2000.
        mDelay.set(unit.toMillis(delay));
        return this;
    }

    public BaseThread setDeliver(Executor deliver) {
        mDeliver.set(deliver);
        return this;
    }

    @Override
    public void execute(Runnable runnable) {
        // Consumes only the delay; a deliverer set with setDeliver stays until the next async
        // call.
        mPool.schedule(runnable, takeDelay(), TimeUnit.MILLISECONDS);
    }

    public <T> void async(final Callable<T> callable, final AsyncCallback<T> callback) {
        // Read and cleared here on the caller's thread, since a worker thread has its own
        // ThreadLocal values.
        Executor deliver = mDeliver.get();
        mDeliver.remove();
        final Executor target = deliver != null ? deliver : MAIN_DELIVER;
        mPool.schedule(() -> {
            T result;
            try {
                result = callable.call();
            } catch (Throwable t) {
                // A failing callable reaches only onFailed; onSuccess is skipped.
                target.execute(() -> callback.onFailed(t));
                return;
            }
            target.execute(() -> {
                try {
                    // If onSuccess throws, onFailed gets that error on the same deliverer, so one
                    // task can see both callbacks.
                    callback.onSuccess(result);
                } catch (Throwable t) {
                    callback.onFailed(t);
                }
            });
        }, takeDelay(), TimeUnit.MILLISECONDS);
    }

    /**
     * Removing the value makes the next submission without setDelay run after 0 ms.
     */
    private long takeDelay() {
        Long delay = mDelay.get();
        mDelay.remove();
        return delay != null ? delay : 0L;
    }
}
