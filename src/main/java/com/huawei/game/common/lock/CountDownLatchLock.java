package com.huawei.game.common.lock;

import com.huawei.game.common.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

/**
 * CountDownLatchLock锁
 */
public class CountDownLatchLock implements com.huawei.game.common.lock.ISyncLock {
    /** TAG */
    public static final String TAG = CountDownLatchLock.class.getName();

    public volatile CountDownLatch countDownLatch = new CountDownLatch(1);

    private CountDownLatchLock() {
    }

    /**
     * 单例
     * @return CountDownLatchLock
     */
    public static CountDownLatchLock getInstance() {
        return SingleTon.instance;
    }

    /**
     * 加锁
     * @return boolean boolean
     */
    @Override
    public synchronized boolean lock(SyncLockContext syncLockContext) {
        LogUtil.i(TAG, "sync lock excute");
        // SimpleSync sets a fresh one-count latch before the method runs, so an unlock that comes
        // before this wait still releases it, and one from before this round does not.
        try {
            // Returns true if unlock came within the timeout, and false on timeout or interrupt.
            return countDownLatch.await(syncLockContext.getTimeout(), syncLockContext.getTimeUnit());
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "lock interrupt!");
        }
        return false;
    }

    /**
     * 解锁
     */
    @Override
    public void unlock() {
        // unlock is not synchronized, so it can reach a thread blocked inside the synchronized
        // lock.
        LogUtil.i(TAG, "sync unlock excute");
        countDownLatch.countDown();
    }

    public static class SingleTon {
        public static CountDownLatchLock instance = new CountDownLatchLock();
    }
}
