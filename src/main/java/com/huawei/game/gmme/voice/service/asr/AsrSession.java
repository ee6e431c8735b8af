/*
 * Runs one streaming speech-recognition exchange over a WebSocket. The constructor builds the
 * socket client with per-session headers, two internal latches and the caller's close latch and
 * listener, and wires the microphone recorder to sendAudio. Calls must come in order: connect
 * waits for the handshake, startSession sends START and waits for the server's START reply, and
 * startRecording streams microphone buffers as numbered DATA frames. stopRecording then ends
 * capture, and sendFinish sends FINISH. The two latches are counted down by the socket client's
 * callbacks, which run on its own thread while these methods block.
 */
package com.huawei.game.gmme.voice.service.asr;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.internal.model.VoiceToTextParams;
import com.huawei.game.gmme.model.VoiceParam;
import com.huawei.game.gmme.utils.JsonUtil;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.internal.https.rasr.AsrDataRequest;
import com.huawei.game.gmme.voice.internal.https.rasr.AsrFinishRequest;
import com.huawei.game.gmme.voice.internal.https.rasr.AsrStartRequest;
import com.huawei.game.gmme.voice.internal.https.rasr.AudioConfig;
import com.huawei.game.gmme.voice.room.VoiceConstants;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

public class AsrSession {

    private static final String TAG = "HWfer";

    private AudioRecorder recorder;

    private CountDownLatch startLatch;

    private CountDownLatch openLatch;

    private AsrWebSocketClient client;

    /**
     * Sequence number for the next DATA frame. startRecording resets it to 1, and sendAudio
     * advances it on the recorder's executor thread, one step per frame sent.
     */
    private int seqNo;

    /**
     * Parsing the host string may throw URISyntaxException before any socket exists. The caller's
     * latch is released when the socket closes, and closeListener is called at that point.
     */
    public AsrSession(VoiceToTextParams params, CountDownLatch latch, AsrWebSocketClient.CloseListener closeListener)
        throws URISyntaxException {
        CountDownLatch startLatch = new CountDownLatch(1);
        CountDownLatch openLatch = new CountDownLatch(1);
        this.startLatch = startLatch;
        this.openLatch = openLatch;
        this.client = new AsrWebSocketClient(new URI(params.getMlAsrHost()), buildHeaders(params),
            openLatch, startLatch, latch, closeListener);
        // Every buffer read from the microphone goes straight to sendAudio, so capture and sending
        // run on the same background thread.
        this.recorder = new AudioRecorder(this::sendAudio);
    }

    /**
     * X-Request-ID is a fresh random UUID for each session. The API key and app id come from the
     * engine singleton's parameters, so those must be set first, which the controller checks
     * before it builds a session.
     */
    private Map<String, String> buildHeaders(VoiceToTextParams params) {
        Map<String, String> headers = new HashMap<>(8);
        headers.put("X-Country-Code", params.getCountryCode());
        headers.put("Authorization", "Bearer "
            + GameVoiceEngineImpl.getInstance().getEngineParams().getApiKey());
        headers.put("X-Request-ID", UUID.randomUUID().toString());
        headers.put("X-Package-Name", AsrSession.class.getName());
        headers.put("isHmsCore", "0");
        headers.put("HMS-APPLICATION-ID", GameVoiceEngineImpl.getInstance().getEngineParams().getAgcAppId());
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Sends one frame as serialized text. If the socket is not open, the frame is logged and
     * dropped with no retry, and the caller still advances seqNo, which leaves a gap in the
     * numbering.
     */
    private void sendChunk(int seqNo, byte[] data) {
        AsrDataRequest request = new AsrDataRequest();
        request.setSeqNo(seqNo);
        request.setCommand("DATA");
        request.setData(data);
        try {
            client.send(request.serialize());
        } catch (WebsocketNotConnectedException e) {
            LogUtil.e(TAG, "web socket is not open, no need to send data");
        }
    }

    // Splits the recorded buffer into fixed-size frames, each with its own sequence number.
    private void sendAudio(byte[] data) {
        final int chunkSize = 1280;
        for (int i = 0; i < data.length; i += chunkSize) {
            // For a 3000-byte buffer starting at seqNo 5, this sends frames of 1280, 1280 and 440
            // bytes numbered 5, 6 and 7, and seqNo ends at 8.
            final int chunk = Math.min(chunkSize, data.length - i);
            byte[] tmp = new byte[chunk];
            System.arraycopy(data, i, tmp, 0, chunk);
            sendChunk(seqNo, tmp);
            seqNo++;
        }
    }

    /**
     * Describes the audio as PCM with the caller's language code, using the sample rate and
     * channel flag from VoiceConstants. The command field is left for startSession to set.
     */
    private AsrStartRequest buildStartRequest(VoiceParam params) {
        AsrStartRequest asrStartRequest = new AsrStartRequest();
        AudioConfig config = new AudioConfig();
        config.setChannelCount(VoiceConstants.DEFAULT_FLAG);
        config.setEncoding("pcm");
        config.setLanguageCode(params.getLanguageCode());
        config.setSampleRate(VoiceConstants.SAMPLE_RATE);
        config.setScene("default");
        asrStartRequest.setAudioConfig(config);
        return asrStartRequest;
    }

    /**
     * connect only starts the handshake asynchronously, and onOpen in the client releases
     * openLatch. Returns false if the socket does not open within 3 seconds or if the wait is
     * interrupted.
     */
    public boolean connect() {
        client.connect();
        try {
            if (!openLatch.await(3L, TimeUnit.SECONDS)) {
                LogUtil.e(TAG, "hand shake timeout");
                return false;
            }
            return true;
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "hand shake InterruptedException " + e);
        }
        return false;
    }

    /**
     * Must follow a successful connect. The START request goes out as JSON, and the method then
     * waits up to 3 seconds for the server to answer with a START message, which releases
     * startLatch.
     */
    public boolean startSession(VoiceParam params) {
        AsrStartRequest asrStartRequest = buildStartRequest(params);
        asrStartRequest.setCommand("START");
        try {
            client.send(JsonUtil.GSON.toJson(asrStartRequest));
        } catch (WebsocketNotConnectedException e) {
            LogUtil.e(TAG, "web socket is not open, no need to send start command");
            return false;
        }
        try {
            if (!startLatch.await(3L, TimeUnit.SECONDS)) {
                LogUtil.e(TAG, "start trans session timeout");
                return false;
            }
            return true;
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "start trans session InterruptedException " + e);
            return false;
        }
    }

    public void startRecording() {
        // Reset before capture begins so that the first frame of each recording is numbered 1.
        seqNo = 1;
        recorder.start();
    }

    public void stopRecording() {
        recorder.stop();
    }

    /**
     * If the socket has already closed, FINISH is logged and dropped, and the session ends through
     * the close path instead.
     */
    public synchronized void sendFinish() {
        AsrFinishRequest asrFinishRequest = new AsrFinishRequest();
        asrFinishRequest.setCommand("FINISH");
        try {
            client.send(JsonUtil.GSON.toJson(asrFinishRequest));
        } catch (WebsocketNotConnectedException e) {
            LogUtil.e(TAG, "web socket is not open, no need to send stop command");
        }
    }
}
