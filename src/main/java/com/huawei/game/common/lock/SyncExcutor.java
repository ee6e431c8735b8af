/*
 * Wraps one proxied call: syncContext must be set before execute, because sync calls methods on
 * the context at once. A new executor is made per call, but each one hands its context to the
 * single static SYNC, so every proxied @Sync call waits on the same ReentrantLock.
 */
package com.huawei.game.common.lock;

import com.huawei.game.common.exception.GmmeException;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeoutException;

/**
 * 同步执行器
 */
public class SyncExcutor {

    public static final SimpleSync SYNC = new SimpleSync();

    public IDynamicProxyContext syncContext;

    public static SyncExcutor newInstance() {
        return new SyncExcutor();
    }

    /**
     * 上锁执行
     *
     * @return Object
     * @throws GmmeException GmmeException 错误
     * @throws IllegalAccessException IllegalAccessException
     * @throws InterruptedException InterruptedException
     * @throws InvocationTargetException InvocationTargetException
     * @throws TimeoutException
     */
    public Object execute() throws GmmeException, IllegalAccessException, InterruptedException,
            InvocationTargetException, TimeoutException {
        Object result = SYNC.sync(syncContext);
        return result;
    }

    public SyncExcutor syncContext(IDynamicProxyContext syncContext) {
        this.syncContext = syncContext;
        return this;
    }
}
