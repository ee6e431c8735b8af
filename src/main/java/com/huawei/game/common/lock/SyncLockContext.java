/*
 * Mutable holder for a wait length and its unit; SimpleSync fills it from a @Sync annotation, and
 * CountDownLatchLock reads it for its latch wait.
 */
package com.huawei.game.common.lock;

import java.util.concurrent.TimeUnit;

/**
 * 安全加锁上下文
 *
 */
public class SyncLockContext {

    public TimeUnit timeUnit;

    public long timeout;

    /**
     * A fresh context holds 0 and null, so both setters are called before it is passed to a wait.
     */
    public static SyncLockContext newInstance() {
        return new SyncLockContext();
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

}
