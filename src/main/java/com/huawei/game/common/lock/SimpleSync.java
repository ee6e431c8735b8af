/*
 * Runs a proxied method call under one of three rules chosen by its annotations. A @Sync method
 * runs while holding the ReentrantLock, and the caller then blocks on the CountDownLatchLock latch
 * until a @SyncCallback method counts it down or the timeout passes. A @SyncCallback method runs
 * and then releases that latch, and any other method just runs. SyncExcutor holds one static
 * instance, so all proxied @Sync calls queue on the same lock.
 */
package com.huawei.game.common.lock;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.exception.GmmeException;
import com.huawei.game.common.lock.annotation.Sync;
import com.huawei.game.common.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 锁
 */
public class SimpleSync {

    /** TAG */
    public static final String TAG = SimpleSync.class.getName();

    public Lock lock = new ReentrantLock();

    /**
     * 上锁
     *
     * @return Object object
     * @throws GmmeException GmmeException
     * @throws IllegalAccessException IllegalAccessException
     * @throws InterruptedException InterruptedException
     * @throws InvocationTargetException InvocationTargetException
     * @throws TimeoutException TimeoutException
     */
    public Object sync(IDynamicProxyContext syncContext)
            throws GmmeException, IllegalAccessException, InterruptedException, InvocationTargetException,
            TimeoutException {
        // @Sync is checked first, so a method carrying both annotations is handled as @Sync and
        // never releases the latch itself.
        Sync syncAnnotation = syncContext.getSyncAnnotation();
        if (null != syncAnnotation) {
            LogUtil.i(TAG, syncContext.method().getName() + " invoke proxy");
            // waitLockTime is always counted in milliseconds. Not getting the lock within it raises
            // GET_CONVERT_SYNC_LOCK_FAILED.
            if (!lock.tryLock(syncAnnotation.waitLockTime(), TimeUnit.MILLISECONDS)) {
                LogUtil.e(TAG, syncContext.method().getName()
                        + " sync failed, wait syncConvert method lock timeout");
                throw new GmmeException(CommonErrorCode.GET_CONVERT_SYNC_LOCK_FAILED.getMsg(),
                        CommonErrorCode.GET_CONVERT_SYNC_LOCK_FAILED.getCode());
            }
            Object result;
            boolean isCallbackDone;
            // The inner catch wraps any exception from the call, such as the
            // InvocationTargetException around what the method threw, as
            // CONVERT_SYNC_METHOD_EXCUTE_FAILED; the outer catch frees the ReentrantLock for that
            // and for any Error before rethrowing, so a failure never leaves the lock held.
            try {
                try {
                    ISyncLock syncLock = CountDownLatchLock.getInstance();
                    SyncLockContext context = SyncLockContext.newInstance();
                    context.setTimeout(syncAnnotation.timeout());
                    context.setTimeUnit(syncAnnotation.timeUnit());
                    // The method runs first. The thread then waits on the latch, up to timeout in
                    // timeUnit, for a @SyncCallback method to call unlock. The latch is set before
                    // the method runs, as its callback may come before the wait.
                    CountDownLatchLock.getInstance().countDownLatch = new CountDownLatch(1);
                    result = syncContext.process();
                    // True only when the callback counted the latch down in time; a timeout or an
                    // interrupted wait gives false, because CountDownLatchLock.lock returns false
                    // in both cases.
                    isCallbackDone = syncLock.lock(context);
                } catch (Exception e) {
                    LogUtil.e(TAG, syncContext.method().getName()
                            + " process failed, exception is " + e.getMessage());
                    throw new GmmeException(CommonErrorCode.CONVERT_SYNC_METHOD_EXCUTE_FAILED.getMsg(),
                            CommonErrorCode.CONVERT_SYNC_METHOD_EXCUTE_FAILED.getCode());
                }
            } catch (Throwable e) {
                LogUtil.i(TAG, syncContext.method().getName() + " finish, unlock sync method");
                lock.unlock();
                throw e;
            }
            // The lock is freed before the throw so the next @Sync call can go ahead; the method
            // has already run, but its result is dropped.
            if (!isCallbackDone) {
                LogUtil.i(TAG, syncContext.method().getName() + " finish, unlock sync method");
                lock.unlock();
                LogUtil.e(TAG, syncContext.method().getName() + " sync failed, wait callback timeout");
                throw new TimeoutException();
            }
            LogUtil.i(TAG, syncContext.method().getName() + " finish, unlock sync method");
            lock.unlock();
            return result;
        }
        // The latch is released only after the callback method returns normally; if process
        // throws, the waiting @Sync call runs on to its timeout instead.
        if (null != syncContext.getCallbackAnnotation()) {
            LogUtil.i(TAG, syncContext.method().getName() + " callback proxy");
            ISyncLock syncLock = CountDownLatchLock.getInstance();
            Object result = syncContext.process();
            syncLock.unlock();
            return result;
        }
        // Methods with neither annotation run directly, with no locking.
        return syncContext.process();
    }
}
