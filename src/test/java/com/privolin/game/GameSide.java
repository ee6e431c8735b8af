package com.privolin.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privolin.game.main.MainActivity;
import com.privolin.game.utils.sdk.QSDKObserver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The game's side of the native bridge: Robolectric shadows of the native callbacks (registered
 * for every test in robolectric.properties) record each notice the game receives, as
 * "name(arg, arg)". An exception that escapes a task of the main looper (what would end the app)
 * is kept in crashes() and the looper goes on.
 */
public class GameSide {
    private static final List<String> NOTICES = new ArrayList<>();
    private static final List<Throwable> CRASHES = new ArrayList<>();

    static void record(String name, Object... args) {
        StringBuilder notice = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            notice.append(i == 0 ? "" : ", ").append(args[i]);
        }
        synchronized (NOTICES) {
            NOTICES.add(notice.append(')').toString());
        }
    }

    public static List<String> notices() {
        synchronized (NOTICES) {
            return new ArrayList<>(NOTICES);
        }
    }

    public static List<Throwable> crashes() {
        synchronized (CRASHES) {
            return new ArrayList<>(CRASHES);
        }
    }

    public static void clear() {
        synchronized (NOTICES) {
            NOTICES.clear();
        }
        synchronized (CRASHES) {
            CRASHES.clear();
        }
    }

    /** Number of notices received that start with the given text. */
    public static int count(String prefix) {
        int n = 0;
        for (String notice : notices()) {
            if (notice.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Runs the main looper (its clock moves 100 ms a round) and the GL thread until a notice that
     * starts with the given text has come, and returns it; fails after 10 s.
     */
    public static String waitFor(String prefix) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            settle(Duration.ofMillis(100));
            for (String notice : notices()) {
                if (notice.startsWith(prefix)) {
                    return notice;
                }
            }
        }
        throw new AssertionError("no " + prefix + " in " + notices() + ", crashes " + crashes());
    }

    /** Runs the main looper for the given (looper) time and lets the GL thread finish its queue. */
    public static void settle(Duration time) {
        long rounds = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < rounds; i++) {
            idle(Duration.ofMillis(100));
            flushGlThread();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle(Duration.ZERO);
    }

    private static void idle(Duration time) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(time);
        } catch (RuntimeException e) {
            crashed(e);
            idle(Duration.ZERO);
        }
    }

    static void crashed(RuntimeException e) {
        synchronized (CRASHES) {
            CRASHES.add(e);
        }
    }

    private static void flushGlThread() {
        if (MainActivity.instance == null) {
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        MainActivity.instance.runOnGLThread(done::countDown);
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Implements(QSDKObserver.class)
    public static class Observer {
        @Implementation
        protected void onExitGame(int code) {
            record("onExitGame", code);
        }

        @Implementation
        protected void onInitNotify(int b) {
            record("onInitNotify", b);
        }

        @Implementation
        protected void onLoginNotify(int uid, String token) {
            record("onLoginNotify", uid, token);
        }

        @Implementation
        protected void onBindUserNotify(int b) {
            record("onBindUserNotify", b);
        }

        @Implementation
        protected void onLogoutNotify(int code) {
            record("onLogoutNotify", code);
        }

        @Implementation
        protected void onLoginBackNotify() {
            record("onLoginBackNotify");
        }

        @Implementation
        protected void onPayNotify(int status, String string) {
            record("onPayNotify", status, string);
        }

        @Implementation
        protected void onRealNameBackNotify(String string) {
            record("onRealNameBackNotify", string);
        }

        @Implementation
        protected void onBindPhoneCallback(int result, String msg) {
            record("onBindPhoneCallback", result, msg);
        }

        @Implementation
        protected void onAcdNotify(int status, int adType, String placeId, String msg) {
            record("onAcdNotify", status, adType, placeId, msg);
        }
    }

    @Implements(className = "com.privolin.game.utils.shareSDK.QShareSDK")
    public static class Share {
        @Implementation
        protected void callbackShare(int ret, String message) {
            record("callbackShare", ret, message);
        }
    }

    @Implements(className = "com.privolin.game.utils.gCenter.GCenterUtil")
    public static class GCenter {
        @Implementation
        protected static void gCenterCallback(String channelId, int ecc, String result) {
            record("gCenterCallback", channelId, ecc, result);
        }
    }

    @Implements(className = "com.privolin.game.utils.requestSDK.QRequestSDK")
    public static class Request {
        @Implementation
        protected static void productInfoCallback(int s, int r, int type, String pi, String pn) {
            record("productInfoCallback", s, r, type, pi, pn);
        }
    }

    @Implements(className = "com.syrivik.game.utils.QLocationTool")
    public static class Location {
        @Implementation
        protected static void onCoordResult(String coord) {
            record("onCoordResult", coord);
        }
    }
}
