package com.huawei.game.gmme;

import com.huawei.game.common.lock.SyncLock;
import com.huawei.game.gmme.server.Recognizer;
import com.huawei.game.gmme.server.VoiceGateway;
import com.privolin.game.GameSide;

import java.time.Duration;

/**
 * Waits in real time for the voice SDK's background work (its timers, pools and the stand-ins'
 * threads). It lives outside the instrumented packages, whose clock is the main looper's.
 */
public final class VoiceSide {
    private VoiceSide() {
    }

    /** Waits for a notice that starts with the text, then for the room operation that sent it to end. */
    public static String await(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            GameSide.settle(Duration.ofMillis(100));
            for (String notice : GameSide.notices()) {
                if (notice.startsWith(prefix)) {
                    while (SyncLock.getInstance().getIsLocked()) {
                        Thread.sleep(20);
                    }
                    return notice;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in " + GameSide.notices());
    }

    /** Lets the main looper and the GL thread run for the given real time. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            GameSide.settle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Waits until the SDK calls the gateway method again (e.g. a room task's next run). */
    public static void awaitCall(VoiceGateway gateway, String method) throws InterruptedException {
        int from = gateway.calls.size();
        for (int i = 0; i < 200 && !gateway.calls.subList(from, gateway.calls.size()).contains(method); i++) {
            Thread.sleep(50);
        }
    }

    /** Waits until the recognizer has received the given number of audio frames. */
    public static void awaitFrames(Recognizer recognizer, int frames) throws InterruptedException {
        for (int i = 0; i < 200 && recognizer.arrival.size() < frames; i++) {
            Thread.sleep(50);
        }
    }
}
