/*
 * Drives one voice-to-text request from a caller's thread. It checks the service parameters, the
 * feature flag and the engine parameters, reporting each failure through onVoiceToText with its
 * own error code. It then builds an AsrSession, connects, starts the session, records, and starts
 * a once-per-second countdown. Recording ends through stopRecording, when the countdown reaches
 * zero, or when the socket closes, since the close listener is stopSessionRecording. The caller
 * blocks for up to 10 seconds on finishLatch, which the socket releases on close.
 */
package com.huawei.game.gmme.voice.service.asr;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.internal.model.VoiceToTextParams;
import com.huawei.game.gmme.model.VoiceParam;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;

import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VoiceToTextController {

    private static final String TAG = "HWiiIiI1";

    private static final Integer ENABLED_VALUE = 1;

    private final GameVoiceEngineImpl engine;

    private AsrSession session;

    private CountDownLatch finishLatch;

    private Timer countdownTimer;

    /**
     * Written by the caller and by the Timer thread and decremented only in the timer task.
     */
    private int remainingSeconds;

    public VoiceToTextController(GameVoiceEngineImpl engine) {
        this.engine = engine;
    }

    // Ticks once a second and finishes the recording when the slice duration runs out.
    private void startCountdown(int seconds) {
        remainingSeconds = seconds;
        countdownTimer = new Timer();
        // The first tick runs at once. With seconds = 3, the ticks at 0, 1 and 2 s count 3 down to
        // 0, and the tick at about 3 s calls finishRecording.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (remainingSeconds == 0) {
                    LogUtil.i(TAG, "recording time is up.");
                    finishRecording();
                } else {
                    remainingSeconds--;
                }
            }
        }, 0L, 1000L);
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            LogUtil.i(TAG, "stop recoding countdown");
            countdownTimer.cancel();
        }
    }

    /**
     * Synchronized on the controller so that the timer, a caller's stop and the close listener do
     * not interleave. Capture stops and the timer is cancelled before FINISH is sent.
     */
    private synchronized void finishRecording() {
        stopSessionRecording();
        if (session != null) {
            session.sendFinish();
        }
    }

    /**
     * Used as the socket close listener. It stops the microphone and the timer but sends no
     * FINISH, because the socket is already closed.
     */
    private synchronized void stopSessionRecording() {
        if (session != null) {
            session.stopRecording();
        }
        cancelCountdown();
    }

    public void stopRecording() {
        LogUtil.i(TAG, "stop recording");
        finishRecording();
    }

    public void startRecording(VoiceParam params) {
        VoiceToTextParams asrParams = engine.getServiceParams().getVoiceToTextParams();
        if (asrParams == null) {
            LogUtil.e(TAG, "get the voice-to-text service params failed.");
            engine.getGmmeEventHandler().onVoiceToText("",
                    GmmeErrCode.GET_SERVICE_PARAMS_FAILED.getCode(),
                    GmmeErrCode.GET_SERVICE_PARAMS_FAILED.toString());
            return;
        }
        // Only an enable value equal to Integer 1 passes, and null or any other value is treated
        // as disabled.
        if (!ENABLED_VALUE.equals(asrParams.getEnable())) {
            LogUtil.e(TAG, "the voice-to-text feature is disabled.");
            engine.getGmmeEventHandler().onVoiceToText("",
                    GmmeErrCode.VOICE_TO_TEXT_FEATURE_DISABLE.getCode(),
                    GmmeErrCode.VOICE_TO_TEXT_FEATURE_DISABLE.toString());
            return;
        }
        if (GameVoiceEngineImpl.getInstance().getEngineParams() == null) {
            LogUtil.e(TAG, "EngineParams is null");
            engine.getGmmeEventHandler().onVoiceToText("", CommonErrorCode.AGC_AUTH_ERROR.getCode(),
                CommonErrorCode.AGC_AUTH_ERROR.getMsg());
            return;
        }
        try {
            // Each call creates a new latch and session, replacing the references the timer and
            // stopRecording use.
            finishLatch = new CountDownLatch(1);
            session = new AsrSession(asrParams, finishLatch, this::stopSessionRecording);
        } catch (URISyntaxException e) {
            engine.getGmmeEventHandler().onVoiceToText("", 1, e.getMessage());
            return;
        }
        // startSession runs only if connect succeeded, and each step can take up to 3 seconds
        // before failing.
        if (!session.connect() || !session.startSession(params)) {
            engine.getGmmeEventHandler().onVoiceToText("",
                GmmeErrCode.WEBSOCKET_NOT_CONNECTED_ERROR.getCode(),
                GmmeErrCode.WEBSOCKET_NOT_CONNECTED_ERROR.toString());
            return;
        }
        session.startRecording();
        startCountdown(asrParams.getVoiceSliceDuration());
        try {
            // The await result is not checked. On timeout this method returns, and the session
            // keeps running until the countdown or a socket close ends it.
            finishLatch.await(10L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "voice to text exception " + e);
        }
    }
}
