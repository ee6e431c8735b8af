/*
 * Receives per-room RTC callbacks through RoomEventListener and turns them into calls on the
 * game-facing IGameMMEEventHandler, while keeping the engine singleton's shared state in step. A
 * successful join registers the room in GameVoiceEngineImpl's connection map and reports a team or
 * national room join. It then marks the joiner room and points the RefreshEvent heartbeat at that
 * room on an executor. A failed join or a leave releases the room and reports back; a failure also
 * clears the joiner room, retargets the heartbeat and may roll the user role back. setEventHandler
 * has to run before callbacks arrive, since the forwarding callbacks call eventHandler directly.
 */
package com.huawei.game.gmme.voice.mute.scene;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.Platform;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.heartbeat.impl.RefreshEvent;
import com.huawei.game.gmme.internal.helper.ConvertPlayerIdHelper;
import com.huawei.game.gmme.internal.helper.GmmeRemoteRtnHelper;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.VolumeInfo;
import com.huawei.game.gmme.utils.CollectionUtil;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.room.helper.EventNotifier;
import com.huawei.game.gmme.voice.room.helper.RoomServiceHelper;
import com.huawei.game.gmme.voice.report.DataReporter;
import com.huawei.game.gmme.voice.room.RoomRole;
import com.huawei.game.gmme.voice.room.rtc.Room;
import com.huawei.game.gmme.voice.room.rtc.RoomEventListener;
import com.huawei.game.gmme.voice.internal.https.model.ServerRoomInfo;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.allplatform.HRTCEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 房间回调类
 *
 */
public class RtcConnectionEventHandlerProxy implements RoomEventListener {
    /**
     * Error codes that onError forwards to the game as an onCreate result after mapping them
     * through GmmeRemoteRtnHelper; any other code, apart from the role-change code, is only
     * logged.
     */
    private static final List<Integer> handledWarningCodes = new ArrayList<Integer>() {
        {
            add(90000010);
            add(90000029);
            add(90000030);
        }
    };

    /**
     * Game-side callback target set by setEventHandler and used by every callback here that
     * forwards to the game.
     */
    private IGameMMEEventHandler eventHandler;

    /**
     * Asks the engine to switch the room returned by getNeedRollBackRoom back to the joiner role
     * value; onJoinRoomFailure schedules this only when that room is non-null.
     */
    private static void rollBackUserRole() {
        GameVoiceEngineImpl.getInstance()
                .changeUserRole(GameVoiceEngineImpl.getInstance().getNeedRollBackRoom(),
                        RoomRole.ROOM_ROLE_JOINER.getRoleValue());
    }

    /**
     * Points the heartbeat at roomId with ROOM_HEARTBEAT even when info is null. It records roomId
     * as the joiner room only if the local player's entry in the server player list has the joiner
     * role value. Example: players [local id with joiner role, other] sets the joiner room; the
     * local id with any other role leaves it unchanged.
     */
    private static void updateJoinerRoom(String roomId, ServerRoomInfo info) {
        RefreshEvent.getInstance().setRoomId(roomId);
        RefreshEvent.getInstance().setEventType(Constants.EventType.ROOM_HEARTBEAT);
        if (info == null) {
            return;
        }
        List<ServerPlayerInfo> playerInfos = info.getPlayers();
        for (ServerPlayerInfo playerInfo : playerInfos) {
            if (GameVoiceEngineImpl.getInstance().getPlayerId().equals(playerInfo.getPlayerId()) &&
                    playerInfo.getPlayerRole()  == RoomRole.ROOM_ROLE_JOINER.getRoleValue()) {
                GameVoiceEngineImpl.getInstance().setJoinerRoom(roomId);
            }
        }
    }

    /**
     * Hands one side of the network quality stats to the reporter; local is true for the local
     * user's list and false for the remote users' list.
     */
    private void dispatchQualityStats(List<HRTCQualityInfo> infos, boolean local) {
        DataReporter.getInstance().reportNetworkQuality(infos, local);
    }

    @Override
    public void setEventHandler(IGameMMEEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * 房间报错回调
     *
     * @param code 错误码
     */
    @Override
    public void onError(Room room, int code, String msg) {
        LogUtil.i("RtcConnectionEventHandlerProxy", "Handler onWarning code : " + code + "msg:" + msg);

        // 角色变更属于单独处理规则
        if (code == 90000017) {
            LogUtil.e("RtcConnectionEventHandlerProxy", "RTC change user role failed. msg:" + msg);
        } else if (handledWarningCodes.contains(code)) {
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(code);
            eventHandler.onCreate(rtn.getCode(), rtn.getMsg());
        }
    }

    /**
     * 角色变更回调
     *
     * @param room    房间
     * @param oldRole 旧角色
     * @param newRole 新角色
     */
    @Override
    public void onUserRoleChanged(Room room, HRTCUserInfo.HRTCRoleType oldRole, HRTCUserInfo.HRTCRoleType newRole) {
        String roomId = room.getRoomId();
        // Becoming joiner records this room as the joiner room and retargets the heartbeat at it.
        // Any other new role clears the joiner room but leaves the heartbeat target as it was.
        if (HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_JOINER == newRole) {
            GameVoiceEngineImpl.getInstance().setJoinerRoom(roomId);
            RefreshEvent.getInstance().setRoomId(roomId);
            RefreshEvent.getInstance().setEventType(Constants.EventType.ROOM_HEARTBEAT);
        } else {
            GameVoiceEngineImpl.getInstance().setJoinerRoom(null);
        }
        LogUtil.i("RtcConnectionEventHandlerProxy", "userRoleChange, room is " + roomId
                + ", oldRole: " + oldRole + "and newRole: " + newRole);
    }

    /**
     * RTC连接状态回调
     *
     * @param connStateTypes 连接状态
     */
    @Override
    public void onConnectionChanged(Room room, HRTCEnums.HRTCConnStateTypes connStateTypes,
                                    HRTCEnums.HRTCConnChangeReason connChangeReason, String description) {
        LogUtil.i("RtcConnectionEventHandlerProxy", "Handler onConnectionChangedNotify connStateTypes : "
                + connStateTypes + "connChangeReason : " + connChangeReason
                + "description : " + description);
    }

    /**
     * 离开房间回调
     *
     * @param reason 离开的类型
     */
    @Override
    public void onLeaveRoom(Room room, HRTCEnums.HRTCLeaveReason reason,
                            HRTCStatsInfo statsInfo) {
        LogUtil.i("RtcConnectionEventHandlerProxy", "Handler onLeaveRoom reason : " + reason
                + "statsInfo : " + statsInfo);
        String roomId = room.getRoomId();
        // The game is told first, with result code 0 and the leave reason's text. Then the room is
        // released and a LEAVE_ROOM notification marked successful is sent.
        eventHandler.onLeaveRoom(roomId, 0, reason.toString());
        room.release();
        EventNotifier.sendNotify(Constants.EventType.LEAVE_ROOM, roomId, true, null);
    }

    /**
     * 用户加入房间成功回调
     *
     * @param userId 话机ID
     */
    @Override
    public void onJoinRoomSuccess(Room room, String userId) {
        Map<String, Room> connectionMap = GameVoiceEngineImpl.getInstance().getConnectionMap();
        String roomId = room.getRoomId();
        // Registers the room under its id before reporting, so the connection map already holds it
        // when the game hears of the join; a repeated id replaces the earlier Room.
        connectionMap.put(roomId, room);
        LogUtil.i("RtcConnectionEventHandlerProxy",
                "Handler onJoinRoomSuccess roomId : " + roomId + "userId:" + userId);
        ServerRoomInfo info = RoomServiceHelper.getServerRoom(roomId);
        // Rooms the server lookup returns null for, or whose type is not 2, are reported as team
        // rooms; only type 2 goes to onJoinNationalRoom.
        if (info == null || info.getRoomType() != 2) {
            eventHandler.onJoinTeamRoom(roomId, CommonErrorCode.SUCCESS.getCode(),
                    CommonErrorCode.SUCCESS.getMsg());
        } else {
            eventHandler.onJoinNationalRoom(roomId, CommonErrorCode.SUCCESS.getCode(),
                    CommonErrorCode.SUCCESS.getMsg());
        }
        // Joiner-room and heartbeat updates are handed to the platform executor, so they may
        // complete after the JOIN_ROOM notification below.
        Platform.ANDROID.defaultExecutor().execute(() -> updateJoinerRoom(roomId, info));
        EventNotifier.sendNotify(Constants.EventType.JOIN_ROOM, room.getRoomId(), true, null);
    }


    @Override
    public void onRemoteUserOffline(Room room, String userId, int reason) {
        LogUtil.i("RtcConnectionEventHandlerProxy", "Handler onRemoteUserOffline roomId : " + room.getRoomId()
                + "userId:" + userId + "reason : " + reason);
    }



    /**
     * 远端音频状态改变的回调
     *
     * @param userId   话机ID
     * @param state  新状态
     * @param reason 变更原因
     */
    @Override
    public void onRemoteAudioStateChanged(Room room, String userId, HRTCEnums.HRTCRemoteAudioStreamState state,
                                          HRTCEnums.HRTCRemoteAudioStreamStateReason reason) {
        LogUtil.i("RtcConnectionEventHandlerProxy", "Handler onRemoteAudioStateChangedNotify roomId : "
                + room.getRoomId() + " userId:" + userId + " state : " + state + " reason : " + reason);
        // RTC player ids are converted to open ids for the game. The boolean is true only when the
        // remote stream state is STOPPED; every other state reports false.
        eventHandler.onRemoteMicroStateChanged(room.getRoomId(),
                ConvertPlayerIdHelper.getOpenIdByPlayerId(userId),
                state == HRTCEnums.HRTCRemoteAudioStreamState.HRTC_REMOTE_AUDIO_STATE_STOPPED);
    }

    /**
     * 用户上线回调
     *
     * @param userId    话机ID
     * @param userName 用户名称
     */
    @Override
    public void onRemoteUserOnline(Room room, String userId, String userName) {
        LogUtil.i("RtcConnectionEventHandlerProxy", "Handler onRemoteUserOnline roomId : "
                + room.getRoomId() + "userId:" + userId + "userName : " + userName);
    }


    /**
     * 回调说话人的音量大小
     *
     * @param speakers 音量结构体信息
     * @param totalVolume 混响后的音量大小
     */
    @Override
    public void onUserVolumeStats(Room room, List<HRTCVolumeInfo> speakers, int totalVolume) {
        List<String> speakerIds = new ArrayList<>();
        List<VolumeInfo> volumeInfos = new ArrayList<>();
        // Silent entries (volume 0) are dropped. Each speaker's id is converted once and used in
        // both lists, so the lists stay index-aligned. Example: volumes [A:0, B:40] yield ids [B']
        // and one VolumeInfo(B', 40).
        for (HRTCVolumeInfo item : speakers) {
            if (item.getVolume() != 0) {
                String openId = ConvertPlayerIdHelper.getOpenIdByPlayerId(item.getUserId());
                speakerIds.add(openId);
                volumeInfos.add(new VolumeInfo(openId, item.getVolume()));
            }
        }

        // When nobody is speaking, neither speaker callback fires.
        if (CollectionUtil.isEmpty(volumeInfos)) {
            return;
        }
        eventHandler.onSpeakersDetection(speakerIds);
        eventHandler.onSpeakersDetectionEx(volumeInfos);
    }

    /**
     * 网络状态信息上报
     *
     * @param localStats 用户本身的网络状态
     * @param remoteStats 其他用户网络状态
     */
    @Override
    public void onNetworkQualityNotify(Room room, List<HRTCQualityInfo> localStats,
                                       List<HRTCQualityInfo> remoteStats) {
        // Local and remote lists are reported separately, local first, each tagged by the flag.
        dispatchQualityStats(localStats, true);
        dispatchQualityStats(remoteStats, false);
    }

    /**
     * 加入房间失败回调
     *
     * @param code 加入房间失败的原因
     */
    @Override
    public void onJoinRoomFailure(Room room, int code, String msg) {
        LogUtil.i("RtcConnectionEventHandlerProxy", "Handler onJoinRoomFailure code : " + code
                + "msg:" + msg);
        String roomId = room.getRoomId();
        // Clears the joiner room only if it is this failed room, so a joiner room that belongs to
        // another room stays set.
        if (roomId.equals(GameVoiceEngineImpl.getInstance().getJoinerRoom())) {
            GameVoiceEngineImpl.getInstance().setJoinerRoom(null);
        }
        Map<String, Room> connectionMap = GameVoiceEngineImpl.getInstance().getConnectionMap();
        room.release();
        // After the release, an empty connection map sends the heartbeat back to LOGIN_HEARTBEAT
        // with no room. Otherwise the heartbeat targets whichever room id the map's key iterator
        // yields first.
        if (connectionMap.size() == 0) {
            RefreshEvent.getInstance().setRoomId(null);
            RefreshEvent.getInstance().setEventType(Constants.EventType.LOGIN_HEARTBEAT);
        } else {
            RefreshEvent.getInstance().setRoomId(connectionMap.keySet().iterator().next());
            RefreshEvent.getInstance().setEventType(Constants.EventType.ROOM_HEARTBEAT);
        }
        // The failure code is mapped to a game-facing code and message, then routed by room type
        // the same way as in onJoinRoomSuccess.
        Rtn rtn = GmmeRemoteRtnHelper.getRtn(code);
        ServerRoomInfo info = RoomServiceHelper.getServerRoom(roomId);
        if (info == null || info.getRoomType() != 2) {
            eventHandler.onJoinTeamRoom(roomId, rtn.getCode(), rtn.getMsg());
        } else {
            eventHandler.onJoinNationalRoom(roomId, rtn.getCode(), rtn.getMsg());
        }
        // A pending rollback room triggers rollBackUserRole on the executor. The JOIN_ROOM
        // notification below, marked unsuccessful, is sent without waiting for it.
        if (GameVoiceEngineImpl.getInstance().getNeedRollBackRoom() != null) {
            Platform.ANDROID.defaultExecutor().execute(RtcConnectionEventHandlerProxy::rollBackUserRole);
        }
        EventNotifier.sendNotify(Constants.EventType.JOIN_ROOM, roomId, false, null);

    }

    @Override
    public void onAudioStatsNotify(Room room, List<HRTCLocalAudioStats> localAudioStats,
                                   List<HRTCRemoteAudioStats> remoteAudioStats) {
            // Audio stats go straight to the reporter, with no filtering.
            DataReporter.getInstance().reportAudioStats(localAudioStats, remoteAudioStats);
    }

}
