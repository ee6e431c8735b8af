// Stand-in for the HRTC (SparkRTC) engine SDK: per-connection callbacks, each a no-op by default.
package com.huawei.rtc;

import com.huawei.allplatform.HRTCEnums;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVolumeInfo;

import java.util.List;

/**
 * The stub engine fires only the join, leave, connection-change, role-change and volume callbacks;
 * the others never run, though the real engine reports remote users, quality, stats and errors.
 */
public abstract class IHRTCConnectionEventHandler {
    public void onAudioStatsNotify(HRTCConnection connection, List<HRTCLocalAudioStats> localStats,
            List<HRTCRemoteAudioStats> remoteStats) {
    }

    public void onConnectionChangedNotify(HRTCConnection connection, HRTCEnums.HRTCConnStateTypes state,
            HRTCEnums.HRTCConnChangeReason reason, String msg) {
    }

    public void onError(HRTCConnection connection, int error, String msg) {
    }

    public void onJoinRoomFailure(HRTCConnection connection, int error, String msg) {
    }

    public void onJoinRoomSuccess(HRTCConnection connection, String elapse) {
    }

    public void onLeaveRoom(HRTCConnection connection, HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo statistics) {
    }

    public void onNetworkQualityNotify(HRTCConnection connection, List<HRTCQualityInfo> localQuality,
            List<HRTCQualityInfo> remoteQuality) {
    }

    public void onRemoteAudioStateChangedNotify(HRTCConnection connection, String userId,
            HRTCEnums.HRTCRemoteAudioStreamState state, HRTCEnums.HRTCRemoteAudioStreamStateReason reason) {
    }

    public void onRemoteUserOffline(HRTCConnection connection, String userId, int reason) {
    }

    public void onRemoteUserOnline(HRTCConnection connection, String userId, String userName) {
    }

    public void onUserRoleChangedNotify(HRTCConnection connection, HRTCUserInfo.HRTCRoleType oldRole,
            HRTCUserInfo.HRTCRoleType newRole) {
    }

    public void onUserVolumeStatsNotify(HRTCConnection connection, List<HRTCVolumeInfo> volumes, int totalVolume) {
    }
}
