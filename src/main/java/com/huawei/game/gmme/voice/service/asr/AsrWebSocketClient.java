/*
 * Connects a Java-WebSocket client to the speech-recognition flow by turning socket events into
 * latch releases and voice-to-text callbacks. onOpen releases the open latch, and a START message
 * releases the started latch. A DATA message is parsed, and a final result is reported to the
 * engine's event handler and the event notifier. onClose calls the close listener, releases the
 * closed latch, and reports a failure only when no final result arrived. The finalReceived flag
 * carries that state from handleResponse to onClose.
 */
package com.huawei.game.gmme.voice.service.asr;

import android.text.TextUtils;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.internal.https.EventNotifyRequest;
import com.huawei.game.gmme.utils.JsonUtil;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.room.helper.EventNotifier;
import com.huawei.game.gmme.voice.internal.https.rasr.AsrDataResponse;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

public class AsrWebSocketClient extends WebSocketClient {

    private static final String TAG = AsrWebSocketClient.class.getSimpleName();

    private CloseListener closeListener;

    private CountDownLatch startedLatch;

    private CountDownLatch openLatch;

    private CountDownLatch closedLatch;

    /**
     * Set when the handshake completes. Each received message logs the milliseconds elapsed since
     * this moment.
     */
    private long startTime;

    /**
     * Set when a final DATA result is handled, read and cleared in onClose.
     */
    private boolean finalReceived = false;

    public AsrWebSocketClient(URI uri, Map<String, String> headers,CountDownLatch openLatch,
                              CountDownLatch startedLatch, CountDownLatch closedLatch, CloseListener closeListener) {
        super(uri, headers);
        this.startedLatch = startedLatch;
        this.openLatch = openLatch;
        this.closedLatch = closedLatch;
        this.closeListener = closeListener;
    }

    /**
     * Sends an event notification with the engine's service token, the voice-to-text event type
     * and the current time. Status 0 means a non-empty final text, and status 1 means an empty
     * one.
     */
    private void reportEventStatus(int status) {
        EventNotifyRequest eventNotifyRequest = EventNotifyRequest.setBaseInfo("client.gmme.event.notify",
            GameVoiceEngineImpl.getInstance().getServiceToken(), "");
        eventNotifyRequest.setEventType(Constants.EventType.VOICE_TO_TEXT);
        eventNotifyRequest.setEventStatus(status);
        eventNotifyRequest.setEventTime(new Date().getTime());
        EventNotifier.sendNotify(eventNotifyRequest);
    }

    private void handleResponse(String message) {
        AsrDataResponse response = JsonUtil.GSON.fromJson(message, AsrDataResponse.class);
        // Responses are handled only when the socket path contains "short". On any other path
        // every DATA message is ignored, and no result callback comes from here.
        if (!uri.getPath().contains("short")) {
            LogUtil.w(TAG, "web socket is not short uri");
            return;
        }
        if (response == null) {
            LogUtil.w(TAG, "web socket response is null");
            return;
        }
        // Only final results are reported; partial results and error replies (no result) are
        // dropped. The flag stops onClose from also reporting a failure.
        if (response.getResult() != null && response.getResult().isFinal()) {
            LogUtil.i(TAG, "web socket response is final");
            finalReceived = true;
            String result = response.getResult().getText();
            // A null or empty final text counts as a failure, so the handler gets
            // VOICE_TO_TEXT_FAILED with empty text and the event status is 1.
            if (!TextUtils.isEmpty(result)) {
                GameVoiceEngineImpl.getInstance().getGmmeEventHandler().onVoiceToText(result,
                    0, CommonErrorCode.SUCCESS.getMsg());
                reportEventStatus(0);
            } else {
                GameVoiceEngineImpl.getInstance().getGmmeEventHandler().onVoiceToText("",
                    GmmeErrCode.VOICE_TO_TEXT_FAILED.getCode(),
                    GmmeErrCode.VOICE_TO_TEXT_FAILED.toString());
                reportEventStatus(1);
            }
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // Counting down openLatch unblocks AsrSession.connect, which waits at most 3 seconds for
        // it.
        startTime = System.currentTimeMillis();
        LogUtil.i(TAG, "new connection opened, time is " + startTime);
        openLatch.countDown();
    }

    @Override
    public void onMessage(String message) {
        LogUtil.i(TAG, "time：" + new Date() +"，received message: " + message
            + " Time is: " + (System.currentTimeMillis() - startTime));

        // The server tags every message with the command it answers.
        String command = (String) JsonUtil.GSON.fromJson(message, Map.class).get("command");
        // The value is read through a generic Gson Map, so only a JSON string that matches one of
        // these cases is acted on.
        switch (command) {
            case "START":
                // Unblocks AsrSession.startSession, which is waiting for the server to acknowledge
                // START.
                startedLatch.countDown();
                break;
            case "DATA":
                handleResponse(message);
                break;
            case "STATUS":
                break;
            default:
                LogUtil.i(TAG, "invalid command from server");
                break;
        }
    }

    @Override
    public void onMessage(ByteBuffer message) {
        LogUtil.i(TAG, "received ByteBuffer");
    }

    @Override
    public void onError(Exception ex) {
        LogUtil.e(TAG, "an error occurred:" + ex);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtil.e(TAG, "closed with exit code " + code + " additional info: " + reason
            + " remote:" + remote);
        if (closeListener != null) {
            LogUtil.i(TAG, "call socket close listener");
            closeListener.onClosed();
        }
        closedLatch.countDown();
        if (finalReceived) {
            LogUtil.i(TAG, "voice to text success");
            finalReceived = false;
            return;
        }
        if (code != CloseFrame.NORMAL && code != CloseFrame.ABNORMAL_CLOSE) {
            GameVoiceEngineImpl.getInstance().getGmmeEventHandler().onVoiceToText("",
                GmmeErrCode.VOICE_TO_TEXT_THIRD_INVOKE_ERROR.getCode(),
                GmmeErrCode.VOICE_TO_TEXT_THIRD_INVOKE_ERROR.toString());
        }
    }

    /**
     * Callback invoked once per onClose, before the closed latch is released.
     */
    public interface CloseListener {
        void onClosed();
    }
}
