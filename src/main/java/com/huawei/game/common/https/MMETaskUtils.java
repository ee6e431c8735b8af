/*
 * Turns an asynchronous Task into a blocking call with a timeout. await returns at once for a
 * completed task. Otherwise it attaches one SyncListener as the success, failure and cancel
 * listener, and whichever callback fires releases its single-count latch. await then waits on that
 * latch for the given time. getResult rethrows the task's exception or returns its result, so a
 * failure reaches the caller as a thrown exception.
 */
package com.huawei.game.common.https;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Task<TResult>提供注册回调方法订阅数据结果，提供await（long, TimeUnit）对任务数据结果进行获取。
 * 开发者在订阅Task数据结果时，需要保证数据回调最终被触发，同时建议开发者设定回调的结果阻塞或者监听时间。
 * 开发者应避免直接调用Task<TResult>.await()方法，该方法将可能会阻塞当前线程的超长的时间（无超时时间）。
 * 鼓励开发者使用回调的方式获取该任务数据结果。
 * 该工具类提供对应工具方法，MMETaskUtils.await（Task<TResult>, long, TimeUnit）, 对任务回调进行同步回调。
 */
public class MMETaskUtils {
    /**
     * 注册任务的成功和失败回调，并阻塞等待任务完成后同步返回结果。
     * 调用此方法应该使用异步任务执行避免阻塞线程。
     *
     * @param task         Task<TResult>: 任务
     * @param millisecond  long： 等待时长
     * @param timeUnit     TimeUnit： 时间单位
     * @param <TResult>    泛型
     * @return TResult     返回结果
     * @throws Exception 任务失败或等待超时
     */
    public static <TResult> TResult await(
            Task<TResult> task, long millisecond, TimeUnit timeUnit) throws Exception {
        if (task.isComplete()) {
            return getResult(task);
        }
        SyncListener<TResult> listener = new SyncListener<TResult>();
        // Registering all three listeners ends the wait on any kind of completion; a task that
        // never completes is ended only by the timeout.
        task.addOnSuccessListener(Platform.ANDROID.defaultExecutor(), listener)
                .addOnFailureListener(Platform.ANDROID.defaultExecutor(), listener)
                .addOnCanceledListener(Platform.ANDROID.defaultExecutor(), listener);

        // millisecond is counted in timeUnit, so 5 with TimeUnit.SECONDS waits up to five seconds.
        boolean timeout = !listener.await(millisecond, timeUnit);
        if (timeout) {
            throw new TimeoutException("Timed out waiting for Task");
        }

        return getResult(task);
    }

    public static <TResult> TResult getResult(Task<TResult> task) throws Exception {
        // The exception is checked first, so a failed task throws instead of returning a result.
        if (task.getException() != null) {
            throw task.getException();
        }
        return task.getResult();
    }

    public static class SyncListener<TResult>
            implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
        /**
         * Starts at one: the first callback opens it, and later countDown calls change nothing.
         */
        public final CountDownLatch countDownLatch;

        public SyncListener() {
            this.countDownLatch = new CountDownLatch(1);
        }

        @Override
        public final void onFailure(Exception e) {
            this.countDownLatch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            this.countDownLatch.countDown();
        }

        public void await() throws InterruptedException {
            this.countDownLatch.await();
        }

        public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
            return this.countDownLatch.await(timeout, unit);
        }

        @Override
        public void onCanceled() {
            this.countDownLatch.countDown();
        }
    }
}
