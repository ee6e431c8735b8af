// Stand-in for the HRTC (SparkRTC) engine SDK, a closed native engine with its media server: keeps
// the engine's state and fires its callbacks on a callback thread, shortly after the call, as the
// real engine does once its server answers. No audio is sent; the microphone only gives volumes.
package com.huawei.rtc;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.huawei.allplatform.HRTCEnums;
import com.huawei.rtc.models.HRTCEngineConfig;
import com.huawei.rtc.models.HRTCVolumeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HRTCEngine {
    static final ScheduledExecutorService CALLBACKS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "hrtc-callback");
        thread.setDaemon(true);
        return thread;
    });

    private static HRTCEngine instance;

    final IHRTCEngineEventHandler handler;
    final Map<String, HRTCConnection> connections = new ConcurrentHashMap<>();
    private ScheduledFuture<?> volumeNotify;
    private boolean localAudio = true;
    private AudioRecord microphone;

    private HRTCEngine(IHRTCEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Null without an app id, as the real engine refuses it. */
    public static synchronized HRTCEngine create(HRTCEngineConfig config, IHRTCEngineEventHandler handler) {
        if (config.getAppId() == null || config.getAppId().isEmpty()) {
            return null;
        }
        destroy();
        instance = new HRTCEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.enableUserVolumeNotify(0);
            if (instance.microphone != null) {
                instance.microphone.release();
            }
            for (HRTCConnection connection : instance.connections.values()) {
                connection.release();
            }
            instance = null;
        }
    }

    public HRTCConnection createConnection(String roomId, IHRTCConnectionEventHandler handler) {
        HRTCConnection connection = new HRTCConnection(this, roomId, handler);
        connections.put(roomId, connection);
        return connection;
    }

    public int enableLocalAudioStream(boolean enable) {
        localAudio = enable;
        CALLBACKS.execute(() -> handler.onLocalAudioStateChangedNotify(enable
                ? HRTCEnums.HRTCLocalAudioStreamState.HRTC_LOCAL_AUDIO_STATE_RECORDING
                : HRTCEnums.HRTCLocalAudioStreamState.HRTC_LOCAL_AUDIO_STATE_STOPPED,
                HRTCEnums.HRTCLocalAudioStreamStateReason.HRTC_LOCAL_AUDIO_REASON_ERROR_OK));
        return 0;
    }

    /**
     * Every interval, each joined room reports the local user's volume: the microphone's peak
     * (0..100) while the local audio is on and the user speaks there (joiner role), else 0.
     */
    public synchronized int enableUserVolumeNotify(int interval) {
        if (volumeNotify != null) {
            volumeNotify.cancel(false);
            volumeNotify = null;
        }
        if (interval > 0) {
            volumeNotify = CALLBACKS.scheduleAtFixedRate(() -> {
                int level = localAudio ? microphoneLevel() : 0;
                for (HRTCConnection connection : connections.values()) {
                    if (connection.joined) {
                        int volume = connection.speaks() ? level : 0;
                        List<HRTCVolumeInfo> volumes = new ArrayList<>();
                        volumes.add(new HRTCVolumeInfo(connection.userId, volume));
                        connection.handler.onUserVolumeStatsNotify(connection, volumes, volume);
                    }
                }
            }, interval, interval, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    private int microphoneLevel() {
        if (microphone == null) {
            microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, 3200);
            microphone.startRecording();
        }
        byte[] pcm = new byte[640];
        int read = microphone.read(pcm, 0, pcm.length, AudioRecord.READ_NON_BLOCKING);
        int peak = 0;
        for (int i = 0; i + 1 < read; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return peak * 100 / 32768;
    }
}
