/*
 * Checks that a @Sync call wrapped by DynamicLockProxy still returns when its @SyncCallback
 * arrives through the proxy before the wait starts: start calls done and must return 7 instead of
 * blocking.
 */
package com.huawei.game.common.lock;

import static org.junit.Assert.assertEquals;

import com.huawei.game.common.lock.annotation.Sync;
import com.huawei.game.common.lock.annotation.SyncCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleSyncTest {
    /** Like Room and RoomEventListener: a call that waits for its callback. */
    public interface Call {
        @Sync
        int start();

        @SyncCallback
        void done();
    }

    @Test
    public void aCallbackThatComesBeforeTheWaitReleasesIt() {
        // One-element array so the anonymous implementation can reach the proxy, which exists only
        // after that implementation is built.
        Call[] proxy = new Call[1];
        proxy[0] = DynamicLockProxy.getLockProxy(new Call() {
            @Override
            public int start() {
                proxy[0].done();
                return 7;
            }

            @Override
            public void done() {
            }
        });
        assertEquals(7, proxy[0].start());
    }
}
