/*
 * Callbacks that receive room events from RoomEventDispatcher. Each comes with the Room resolved
 * from the connection's room id, or null when none is registered. onError, onUserRoleChanged,
 * onLeaveRoom, onJoinRoomSuccess and onJoinRoomFailure carry @SyncCallback; the other callbacks do
 * not.
 */
package com.huawei.game.gmme.voice.room.rtc;

import com.huawei.game.common.lock.annotation.SyncCallback;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.allplatform.HRTCEnums;

import java.util.List;

/**
 *房间事件处理接口
 */
public interface RoomEventListener {

    /**
     * Both lists come from the SDK unchanged and may contain null entries.
     */
    void onAudioStatsNotify(Room room, List<HRTCLocalAudioStats> localAudioStatsList, List<HRTCRemoteAudioStats> remoteAudioStatsList);

    void setEventHandler(IGameMMEEventHandler eventHandler);

    @SyncCallback
    void onError(Room room,int error, String msg);

    @SyncCallback
    void onUserRoleChanged(Room room, HRTCUserInfo.HRTCRoleType oldRole, HRTCUserInfo.HRTCRoleType newRole);

    void onConnectionChanged(Room room,HRTCEnums.HRTCConnStateTypes curState, HRTCEnums.HRTCConnChangeReason reason, String msg);

    @SyncCallback
    void onLeaveRoom(Room room,HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo statistics);

    @SyncCallback
    void onJoinRoomSuccess(Room room,String elapse);

    void onRemoteUserOffline(Room room,String userId, int elapse);

    void onRemoteAudioStateChanged(Room room,String userId, HRTCEnums.HRTCRemoteAudioStreamState state, HRTCEnums.HRTCRemoteAudioStreamStateReason reason);

    void onRemoteUserOnline(Room room, String userId, String elapse);

    void onUserVolumeStats(Room room, List<HRTCVolumeInfo> volumes, int totalVolume) ;

    /**
     * The lists arrive in the order the dispatcher receives them.
     * DataReporter.reportNetworkQuality labels a single list as uplink or downlink through its
     * flag.
     */
    void onNetworkQualityNotify(Room room, List<HRTCQualityInfo> uplinkList, List<HRTCQualityInfo> downlinkList);

    @SyncCallback
    void onJoinRoomFailure(Room room, int error, String msg) ;
}
