/*
 * Receives connection callbacks from the RTC SDK and forwards each one to the RoomEventListener.
 * On the way it replaces the HRTCConnection argument with the Room registered under that
 * connection's room id. The other arguments pass through unchanged. Join success adds the room to
 * roomsByConnection. Leave removes it from both registries after the listener is notified. A
 * callback for a room id with no registered room reaches the listener with a null room.
 * RoomEngine.createRoom sets the listener before it creates the connection.
 */
package com.huawei.game.gmme.voice.room.rtc;

import com.huawei.rtc.HRTCConnection;
import com.huawei.rtc.IHRTCConnectionEventHandler;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.allplatform.HRTCEnums;

import java.util.List;

/**
 * 房间事件分发器
 */
public class RoomEventDispatcher extends IHRTCConnectionEventHandler {

    /**
     * A single field that each setListener call overwrites. Every callback uses whichever listener
     * is current when the callback runs.
     */
    private RoomEventListener listener;

    /**
     * Looks the room up by id in roomsById and returns null when nothing is registered, for
     * example after onLeaveRoom has removed it.
     */
    private Room getRoom(HRTCConnection rtcConnection) {
        String roomId = rtcConnection.getRoomId();
        return RoomConnection.getRoomsById().get(roomId);
    }

    public void setListener(RoomEventListener listener) {
        this.listener = listener;
    }

    /**
     * Both statistics lists go through unfiltered; DataReporter.reportAudioStats takes the same
     * pair and skips null entries.
     */
    @Override
    public void onAudioStatsNotify(HRTCConnection rtcConnection, List<HRTCLocalAudioStats> localAudioStatsList,
        List<HRTCRemoteAudioStats> remoteAudioStatsList){
        Room room = getRoom(rtcConnection);
        listener.onAudioStatsNotify(room,localAudioStatsList,remoteAudioStatsList);
    }


    @Override
    public void onConnectionChangedNotify(HRTCConnection rtcConnection, HRTCEnums.HRTCConnStateTypes curState,
        HRTCEnums.HRTCConnChangeReason reason, String msg){
        Room room = getRoom(rtcConnection);
        listener.onConnectionChanged(room,curState,reason,msg);
    }


    @Override
    public void onError(HRTCConnection rtcConnection, int error, String msg){
        Room room = getRoom(rtcConnection);
        listener.onError(room,error,msg);
    }

    @Override
    public void onJoinRoomFailure(HRTCConnection rtcConnection, int error, String msg){
        Room room = getRoom(rtcConnection);
        listener.onJoinRoomFailure(room,error,msg);
    }

    /**
     * The room is put into roomsByConnection before the listener runs, so the listener already
     * sees it registered.
     */
    @Override
    public void onJoinRoomSuccess(HRTCConnection rtcConnection, String elapse){
        Room room = getRoom(rtcConnection);
        RoomConnection.getRoomsByConnection().put(rtcConnection,room);
        listener.onJoinRoomSuccess(room,elapse);
    }

    /**
     * The listener runs while the room is still registered and so receives it. Only afterwards do
     * both registries drop it, so any later callback on this connection resolves to a null room.
     */
    @Override
    public void onLeaveRoom(HRTCConnection rtcConnection, HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo statistics){
        Room room = getRoom(rtcConnection);
        listener.onLeaveRoom(room,reason,statistics);
        RoomConnection.getRoomsByConnection().remove(rtcConnection);
        RoomConnection.getRoomsById().remove(rtcConnection.getRoomId());
    }


    /**
     * The first list reaches the listener as uplinkList and the second as downlinkList.
     */
    @Override
    public void onNetworkQualityNotify(HRTCConnection rtcConnection, List<HRTCQualityInfo> qualityInfo,
        List<HRTCQualityInfo> networkQualityInfos){
        Room room = getRoom(rtcConnection);
        listener.onNetworkQualityNotify(room,qualityInfo,networkQualityInfos);
    }

    @Override
    public void onRemoteAudioStateChangedNotify(HRTCConnection rtcConnection, String remoteUserId,
        HRTCEnums.HRTCRemoteAudioStreamState state, HRTCEnums.HRTCRemoteAudioStreamStateReason stateReason){
        Room room = getRoom(rtcConnection);
        listener.onRemoteAudioStateChanged(room,remoteUserId,state,stateReason);
    }


    @Override
    public void onRemoteUserOffline(HRTCConnection rtcConnection, String userId, int elapse){
        Room room = getRoom(rtcConnection);
        listener.onRemoteUserOffline(room,userId,elapse);
    }


    @Override
    public void onRemoteUserOnline(HRTCConnection rtcConnection, String curUserId, String elapse){
        Room room = getRoom(rtcConnection);
        listener.onRemoteUserOnline(room,curUserId,elapse);
    }


    @Override
    public void onUserRoleChangedNotify(HRTCConnection rtcConnection, HRTCUserInfo.HRTCRoleType oldRole,
        HRTCUserInfo.HRTCRoleType newRole){
        Room room = getRoom(rtcConnection);
        listener.onUserRoleChanged(room,oldRole,newRole);
    }

    @Override
    public void onUserVolumeStatsNotify(HRTCConnection rtcConnection, List<HRTCVolumeInfo> volumes, int totalVolume){
        Room room = getRoom(rtcConnection);
        listener.onUserVolumeStats(room,volumes,totalVolume);
    }
}
