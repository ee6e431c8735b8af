// Stand-in for the HRTC (SparkRTC) engine SDK: engine-level callbacks, each a no-op by default.
package com.huawei.rtc;

import com.huawei.allplatform.HRTCEnums;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCVolumeInfo;

import java.util.List;

/**
 * The stub engine calls only onLocalAudioStateChangedNotify; the rest never fire here, unlike the
 * real engine, which reports errors, quality and remote users.
 */
public abstract class IHRTCEngineEventHandler {
    public void onAudioStatsNotify(List<HRTCLocalAudioStats> localStats, List<HRTCRemoteAudioStats> remoteStats) {
    }

    public void onConnectionChangedNotify(HRTCEnums.HRTCConnStateTypes state, HRTCEnums.HRTCConnChangeReason reason,
            String msg) {
    }

    public void onError(int code, String msg) {
    }

    public void onLocalAudioStateChangedNotify(HRTCEnums.HRTCLocalAudioStreamState state,
            HRTCEnums.HRTCLocalAudioStreamStateReason reason) {
    }

    public void onNetworkQualityNotify(List<HRTCQualityInfo> localStats, List<HRTCQualityInfo> remoteStats) {
    }

    public void onRemoteAudioStateChangedNotify(String roomId, String userId,
            HRTCEnums.HRTCRemoteAudioStreamState state, HRTCEnums.HRTCRemoteAudioStreamStateReason reason) {
    }

    public void onRemoteUserOffline(String roomId, String userId, int reason) {
    }

    public void onRemoteUserOnline(String roomId, String userId, String userName) {
    }

    public void onUserVolumeStatsNotify(List<HRTCVolumeInfo> speakers, int totalVolume) {
    }
}
