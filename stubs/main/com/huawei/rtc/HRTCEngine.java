// Stand-in for the HRTC (SparkRTC) engine SDK, a closed native engine with its media server: keeps
// the engine's state and fires its callbacks on a callback thread, as the real engine does. No audio.
package com.huawei.rtc;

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
        CALLBACKS.execute(() -> handler.onLocalAudioStateChangedNotify(enable
                ? HRTCEnums.HRTCLocalAudioStreamState.HRTC_LOCAL_AUDIO_STATE_RECORDING
                : HRTCEnums.HRTCLocalAudioStreamState.HRTC_LOCAL_AUDIO_STATE_STOPPED,
                HRTCEnums.HRTCLocalAudioStreamStateReason.HRTC_LOCAL_AUDIO_REASON_ERROR_OK));
        return 0;
    }

    /** Every interval, each joined room reports its users' volumes (0: no audio runs here). */
    public synchronized int enableUserVolumeNotify(int interval) {
        if (volumeNotify != null) {
            volumeNotify.cancel(false);
            volumeNotify = null;
        }
        if (interval > 0) {
            volumeNotify = CALLBACKS.scheduleAtFixedRate(() -> {
                for (HRTCConnection connection : connections.values()) {
                    if (connection.joined) {
                        List<HRTCVolumeInfo> volumes = new ArrayList<>();
                        volumes.add(new HRTCVolumeInfo(connection.userId, 0));
                        connection.handler.onUserVolumeStatsNotify(connection, volumes, 0);
                    }
                }
            }, interval, interval, TimeUnit.MILLISECONDS);
        }
        return 0;
    }
}
