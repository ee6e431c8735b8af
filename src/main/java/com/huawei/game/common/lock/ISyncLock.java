package com.huawei.game.common.lock;

/**
 * Sync锁接口
 */
public interface ISyncLock {
    /**
     * 加锁
     *
     * @return boolean boolean
     */
    boolean lock(SyncLockContext syncLockContext);

    /**
     * 解锁
     */
    void unlock();
}
