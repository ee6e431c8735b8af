package com.privolin.game;

import com.privolin.game.utils.sdk.QJavaSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the program from its launcher, plays the game's part of the
 * init handshake and prints each notice the game receives, and what ended the app if it crashed.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {
    @Test
    public void run() {
        ProgramStart.start();
        QJavaSDK.init(1);
        GameSide.settle(Duration.ofSeconds(10));
        System.out.println("game received " + GameSide.notices());
        for (Throwable crash : GameSide.crashes()) {
            System.out.println("app crashed:");
            crash.printStackTrace(System.out);
        }
    }
}
