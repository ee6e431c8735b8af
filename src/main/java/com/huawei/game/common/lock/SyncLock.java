/*
 * Flag-based lock with a bounded wait: lock polls isLocked up to REPEAT_TIME times, sleeping
 * DELAY_TIME before each check, then takes the lock whether or not it was freed. unlock clears the
 * flag from any thread.
 */
package com.huawei.game.common.lock;

import com.huawei.game.common.utils.LogUtil;

/**
 * SyncLock锁
 *
 */
public class SyncLock {
    public static final String TAG = "SyncLock";

    public static final int REPEAT_TIME = 2;

    public static final long DELAY_TIME = 2 * 1000L;

    /**
     * Volatile, so that unlock from another thread is seen by the polling loop.
     */
    public volatile boolean isLocked = false;

    private SyncLock() {
    }

    /**
     * SyncLock单例
     *
     * @return SyncLock
     */
    public static SyncLock getInstance() {
        return SingleTon.instance;
    }

    public boolean getIsLocked() {
        return isLocked;
    }

    /**
     * Other lock calls wait on this monitor, even through the sleeps, while unlock is not
     * synchronized and can clear the flag meanwhile.
     */
    public synchronized void lock() {
        int i = 0;
        // If the flag stays set: sleep 2 s with i at 1, sleep 2 s again with i at 2, log the
        // timeout, leave the loop and set the flag anyway, about 4 s in all.
        while (isLocked && i < REPEAT_TIME) {
            i++;
            try {
                Thread.sleep(DELAY_TIME);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "sleep error" + e.getMessage());
            }
            if (i == REPEAT_TIME) {
                LogUtil.i(TAG, "acquire lock timeout");
            }
        }
        isLocked = true;
    }

    public void unlock() {
        isLocked = false;
    }

    public static class SingleTon {
        public static SyncLock instance = new SyncLock();
    }
}
