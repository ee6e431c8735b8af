/*
 * Checks how shareLinkTo answers the game through GameSide's callbackShare notice. A WF share with
 * no plugin reports success, but only on the GL thread; an unsupported platform reports -1.
 */
package com.privolin.game.utils.shareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QShareSDKTest {

    /** No share plugin is configured: the share reports success, and the answer waits for the GL thread. */
    @Test
    public void aWfShareAnswersOnTheGlThread() throws Exception {
        MainActivity game = ProgramStart.start();
        GameSide.settle(Duration.ofSeconds(3));
        CountDownLatch glBusy = new CountDownLatch(1);
        // A latched task blocks the GL thread, so any answer queued behind it cannot run yet.
        game.runOnGLThread(() -> {
            try {
                glBusy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        QShareSDK.shareLinkTo(QShareSDK.PLATFORM_WF, "/sdcard/shot.png", "https://example.org", "title", "text");
        // Several main-looper idles let main-thread work finish, yet the notice list must still be
        // empty.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(GameSide.notices().isEmpty());
        // Releasing the GL thread lets the queued answer through: success with an empty message.
        glBusy.countDown();
        assertEquals("callbackShare(1, )", GameSide.waitFor("callbackShare"));
    }

    @Test
    public void anUnknownPlatformAnswersMinusOne() {
        ProgramStart.start();
        QShareSDK.shareLinkTo(QShareSDK.PLATFORM_WECHAT, "/sdcard/shot.png", "https://example.org", "title", "text");
        assertEquals("callbackShare(-1, platform not support)", GameSide.waitFor("callbackShare"));
    }
}
