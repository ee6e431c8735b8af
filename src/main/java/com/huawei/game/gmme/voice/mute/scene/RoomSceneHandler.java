/*
 * Runs room actions for the voice engine: joining or creating, leaving, switching, changing role,
 * reading room info and handing over ownership. Join, leave and switch share the SyncLock
 * singleton. A call made while it is held is refused with FREQUENT_OPERATION_ERROR; otherwise the
 * call takes the lock and releases it in a finally block. A role change takes three steps: it
 * fetches a fresh signature from the backend, changes the role on the RTC connection with that
 * signature and its ctime, then records the role through RoomServiceHelper.modifyPlayerRole. Join
 * and switch first move the engine's current joiner room back to the player role. Outcomes mostly
 * reach the caller through the engine's event handler callbacks, not return values.
 */
package com.huawei.game.gmme.voice.mute.scene;

import android.text.TextUtils;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.MMETaskUtils;
import com.huawei.game.common.lock.SyncLock;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.internal.helper.GmmeRemoteRtnHelper;
import com.huawei.game.gmme.internal.helper.HaReportHelper;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.internal.https.GmmeSdkBackend;
import com.huawei.game.gmme.voice.internal.https.model.JoinRoomRequest;
import com.huawei.game.gmme.voice.internal.https.model.RefreshSignatureRequest;
import com.huawei.game.gmme.voice.internal.https.model.RefreshSignatureResponse;
import com.huawei.game.gmme.voice.internal.https.model.RoomRequest;
import com.huawei.game.gmme.voice.internal.https.model.ServerRoomInfo;
import com.huawei.game.gmme.voice.room.RoomRole;
import com.huawei.game.gmme.voice.room.helper.RoomServiceHelper;
import com.huawei.hmf.tasks.Task;
import com.huawei.rtc.models.HRTCUserInfo;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Room Scene Handler class
 */
public class RoomSceneHandler {
    /**
     * Log tag for most log calls here; the log calls in changeRole and the first check in
     * switchRoom pass no tag.
     */
    private static final String TAG = "ROOM_SCENE_HANDLER";

    /**
     * Shared source of the service token, RTC proxy, connection map, event handler and joiner
     * room; changeRole and getRoom also read GameVoiceEngineImpl.getInstance() directly.
     */
    private final GameVoiceEngineImpl engine;

    public RoomSceneHandler(GameVoiceEngineImpl engine) {
        this.engine = engine;
    }

    /**
     * Any value other than the joiner's maps to the player type, so an out-of-range value such as
     * 5 would become a player; changeRole rejects such values before reaching here.
     */
    private HRTCUserInfo.HRTCRoleType convertRole(int role) {
        return role == RoomRole.ROOM_ROLE_JOINER.getRoleValue()
            ? RoomRole.ROOM_ROLE_JOINER.getHrtcRoleType()
            : RoomRole.ROOM_ROLE_PLAYER.getHrtcRoleType();
    }

    /**
     * Precondition: roomId has an entry in the connection map and that entry is a com.huawei.game.gmme.voice.room.rtc.Room.
     */
    private void changeUserRole(RefreshSignatureResponse refreshSignatureResponse, String roomId, int role) {
        // There is no null check on the lookup, so an absent entry throws from changeRole to its
        // caller; joinOrCreateRoom and switchRoom catch it in their catch blocks.
        com.huawei.game.gmme.voice.room.rtc.Room rtcConnection = (com.huawei.game.gmme.voice.room.rtc.Room) engine.getConnectionMap().get(roomId);
        rtcConnection.changeRole(convertRole(role),
            refreshSignatureResponse.getSignature(),
            refreshSignatureResponse.getCtime());
        LogUtil.i(TAG, "rtcConnection changeUserRole success");
    }

    /**
     * In this class it is called only from joinOrCreateRoom, on the busy-lock path and the
     * exception path.
     */
    private void notifyJoinRoom(String roomId, int roomType, int errCode, String errMsg) {
        // room type 1 is the team room, everything else is reported as national room
        if (roomType == 1) {
            engine.getGmmeEventHandler().onJoinTeamRoom(roomId, errCode, errMsg);
        } else {
            engine.getGmmeEventHandler().onJoinNationalRoom(roomId, errCode, errMsg);
        }
    }

    /**
     * True only when the event handler and RTC proxy exist, the token and roomId are non-empty and
     * the connection map holds a non-null entry for roomId; only the empty-string case is logged.
     */
    private boolean checkServiceTokenAndRoomId(String roomId) {
        if (engine.getGmmeEventHandler() == null) {
            return false;
        }

        if (engine.getRTCEngineProxy() == null) {
            return false;
        }

        if (TextUtils.isEmpty(engine.getServiceToken()) || TextUtils.isEmpty(roomId)) {
            LogUtil.e(TAG, "serviceToken and roomId cannot be empty");
            return false;
        }
        return engine.getConnectionMap().get(roomId) != null;
    }

    /**
     * Builds a signed refresh request for the target role and reads the backend task's state at
     * once, with no await; a failed task yields null, which changeRole turns into INNER_ERROR.
     */
    private RefreshSignatureResponse refreshSignature(String roomId, int role) {
        RefreshSignatureRequest refreshSignatureRequest = new RefreshSignatureRequest().playerRoleSet(role);
        refreshSignatureRequest.requestIdSet()
            .sdkVersionCodeSet(GameMediaEngine.getVersion())
            .appIdSet(engine.getEngineParams().getAgcAppId())
            .serviceTokenSet(engine.getServiceToken())
            .methodSet("client.gmme.room.signature.refresh");
        refreshSignatureRequest.setRoomId(roomId);
        Task refreshSignatureTask =
            GmmeSdkBackend.refreshSignatureInfo(refreshSignatureRequest);
        if (!refreshSignatureTask.isSuccessful()) {
            LogUtil.e(TAG, "refreshSignatureInfo failed! rtn: "
                + GmmeRemoteRtnHelper.getRtn(refreshSignatureTask.getException()));
            return null;
        }
        return (RefreshSignatureResponse) refreshSignatureTask.getResult();
    }

    /**
     * Join requests always enable multi-room (1); the outcome is not returned here but left to
     * RoomServiceHelper.joinRoom with the RTC proxy and connection event handler.
     */
    private void joinRoom(String roomId, int role, int roomType) {
        JoinRoomRequest joinRoomRequest =
            new JoinRoomRequest().isEnableMultiRoomSet(1)
            .playerRoleSet(role);
        joinRoomRequest.setMethod("client.gmme.room.join");
        joinRoomRequest.setRoomType(roomType);
        joinRoomRequest.setRoomId(roomId);
        joinRoomRequest.setServiceToken(engine.getServiceToken());
        // A UUID string is 36 characters; removing its four dashes leaves a 32-character hex
        // request id.
        joinRoomRequest.setRequestId(UUID.randomUUID().toString().replaceAll("-", ""));
        joinRoomRequest.appIdSet(engine.getEngineParams().getAgcAppId())
            .sdkVersionCodeSet(GameMediaEngine.getVersion());
        RoomServiceHelper.joinRoom(joinRoomRequest, engine.getRTCEngineProxy(),
            engine.getRtcConnectionProxyEventHandler(), roomType);
    }

    /**
     * change role
     *
     * @param roomId room id
     * @param role   role
     * @return result code, 0 on success
     */
    public int changeRole(String roomId, int role) {
        LogUtil.d("begin to change role ,room:" + roomId + " role:" + role);
        // Only null is rejected for roomId, so an empty id passes on to the lookup and refresh;
        // role must equal the joiner or player value exactly.
        if (roomId == null || (role != RoomRole.ROOM_ROLE_JOINER.getRoleValue()
            && role != RoomRole.ROOM_ROLE_PLAYER.getRoleValue())) {
            LogUtil.e("invalid params");
            return CommonErrorCode.PARAM_INVALID.getCode();
        }

        // Requesting the role the player already holds returns 0 without refreshing the signature
        // or touching the RTC connection. A player the room does not list goes on to the refresh,
        // which the server refuses.
        ServerPlayerInfo self = RoomServiceHelper.getPlayerInfo(GameVoiceEngineImpl.getInstance().getPlayerId(), roomId);
        if (self != null && self.getPlayerRole() == role) {
            return 0;
        }

        // On a failed refresh the RTC connection and server record are left untouched.
        RefreshSignatureResponse refreshSignatureResponse = refreshSignature(roomId, role);
        if (refreshSignatureResponse == null) {
            LogUtil.e("refreshSignature error");
            return CommonErrorCode.INNER_ERROR.getCode();
        }

        // The RTC role is changed before the server record, so a non-zero result from
        // modifyPlayerRole comes after the connection already carries the new role.
        changeUserRole(refreshSignatureResponse, roomId, role);

        // A non-zero return here is what joinOrCreateRoom and switchRoom treat as failure.
        return RoomServiceHelper.modifyPlayerRole(roomId, role);
    }

    /**
     * get room
     *
     * @param roomId room id
     * @return room info
     */
    public Room getRoom(String roomId) {
        // An empty roomId returns this default Room with no request; the same default is returned
        // when the wait below fails.
        Room room = new Room();
        if (TextUtils.isEmpty(roomId)) {
            return room;
        }

        RoomRequest roomRequest = new RoomRequest();
        roomRequest.setMethod("client.gmme.room.get");
        roomRequest.setRoomId(roomId);
        roomRequest.setServiceToken(GameVoiceEngineImpl.getInstance().getServiceToken());
        roomRequest
            .appIdSet(GameVoiceEngineImpl.getInstance().getEngineParams().getAgcAppId())
            .sdkVersionCodeSet(GameMediaEngine.getVersion())
            .requestIdSet();
        Task<Room> roomTask = RoomServiceHelper.getServerRoomAsync(roomRequest);
        try {
            // Blocks the calling thread for at most 10 seconds; any exception from the wait is
            // logged and falls through to the default Room.
            return MMETaskUtils.await(roomTask, 10L, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtil.e(TAG, "getRoom failed," + e.getMessage());
        }
        return room;
    }

    /**
     * Reports join-side problems in three different ways: an event callback for busy lock and
     * exceptions, only an HA failure event for missing prerequisites and unsupported types, and
     * nothing at all when the prior demotion fails.
     */
    public void joinOrCreateRoom(String roomId, int role, int roomType) {
        if (SyncLock.getInstance().getIsLocked()) {
            notifyJoinRoom(roomId,
                roomType,
                GmmeErrCode.FREQUENT_OPERATION_ERROR.getCode(),
                GmmeErrCode.FREQUENT_OPERATION_ERROR.toString());
            return;
        }
        LogUtil.i(TAG, "Start execute joinOrCreateRoom, roomId=" + roomId + ", roomType=" + roomType);
        // This check runs before the lock is taken, so a missing token or RTC proxy neither locks
        // nor triggers a callback.
        if (TextUtils.isEmpty(engine.getServiceToken()) || engine.getRTCEngineProxy() == null) {
            LogUtil.e(TAG, "Token or hrtcEngine is empty!");
            HaReportHelper.reportCreateOrJoinRoomEvent(roomId,
                1,
                engine.getPlayerId());
            return;
        }
        // The lock stays held through every early return below until the finally block releases
        // it.
        SyncLock.getInstance().lock();
        try {
            if (engine.getJoinerRoom() != null) {
                // The joiner room is stored for rollback before it is demoted to player.
                engine.setNeedRollBackRoom(engine.getJoinerRoom());
                int ret = changeRole(engine.getJoinerRoom(), RoomRole.ROOM_ROLE_PLAYER.getRoleValue());
                if (ret != 0) {
                    return;
                }

                // Even after a successful demotion, a still non-null joiner room ends the call
                // without joining roomId; for example joiner room "A" demoted with result 0, yet
                // "A" still reported, skips the join.
                if (engine.getJoinerRoom() != null) {
                    return;
                }
            }

            // only team (1) and national (2) rooms are supported
            if (roomType != 1 &&
                roomType != 2) {
                LogUtil.w(TAG, "Room type don't support right now");
                HaReportHelper.reportCreateOrJoinRoomEvent(roomId,
                    1,
                    engine.getPlayerId());
                return;
            }
            this.joinRoom(roomId, role, roomType);
        } catch (Exception e) {
            notifyJoinRoom(roomId,
                roomType,
                GmmeErrCode.MME_SDK_INNER_ERR.getCode(),
                GmmeErrCode.MME_SDK_INNER_ERR.toString());
            LogUtil.e(TAG, "joinOrCreateRoom failed ", e);
        } finally {
            SyncLock.getInstance().unlock();
        }
    }

    /**
     * Same lock discipline as joinOrCreateRoom, with outcomes sent to onLeaveRoom.
     */
    public void leaveRoom(String roomId, String reason) {
        if (SyncLock.getInstance().getIsLocked()) {
            engine.getGmmeEventHandler().onLeaveRoom(roomId,
                GmmeErrCode.FREQUENT_OPERATION_ERROR.getCode(),
                GmmeErrCode.FREQUENT_OPERATION_ERROR.toString());
            return;
        }

        if (!checkServiceTokenAndRoomId(roomId)) {
            LogUtil.e(TAG, "leave room failed, because checkServiceTokenAndRoomId failed.");
            if (engine.getGmmeEventHandler() != null) {
                // The handler may be the reason validation failed, so it is checked again before
                // the callback.
                engine.getGmmeEventHandler().onLeaveRoom(roomId,
                    CommonErrorCode.PARAM_INVALID.getCode(),
                    CommonErrorCode.PARAM_INVALID.getMsg());
            }
            HaReportHelper.reportLeaveRoomEvent(1);
            return;
        }
        SyncLock.getInstance().lock();
        try {
            // The connection entry is known to exist here because checkServiceTokenAndRoomId
            // passed; a non-zero result only sends an HA failure event, with no callback from this
            // method.
            int ret = RoomServiceHelper.leaveRoom(engine.getServiceToken(),
                roomId,
                reason,
                (com.huawei.game.gmme.voice.room.rtc.Room) engine.getConnectionMap().get(roomId),
                engine.getGmmeEventHandler());
            if (ret == 0) {
                HaReportHelper.reportLeaveRoomEvent(0);
                return;
            }
            HaReportHelper.reportLeaveRoomEvent(1);
        } catch (Exception e) {
            engine.getGmmeEventHandler().onLeaveRoom(roomId,
                GmmeErrCode.MME_SDK_INNER_ERR.getCode(),
                GmmeErrCode.MME_SDK_INNER_ERR.toString());
            LogUtil.e(TAG, "leaveRoom failed ", e);
        } finally {
            SyncLock.getInstance().unlock();
        }
    }

    /**
     * Returns the engine's own player entry when it is forbidden, or when the room is type 2 and
     * its initial role is player; other players and non-qualifying entries are skipped, so a type
     * 1 room with an unforbidden entry yields null.
     */
    private ServerPlayerInfo checkPlayer(ServerRoomInfo serverRoomInfo) {
        for (ServerPlayerInfo player : serverRoomInfo.getPlayers()) {
            if (engine.getPlayerId().equals(player.getPlayerId())) {
                if (player.getIsForbidden() == Constants.EventPlayerStatus.PLAYER_IS_FORBIDDEN) {
                    return player;
                }

                if ((2 == serverRoomInfo.getRoomType())
                    && player.getInitPlayerRole() == RoomRole.ROOM_ROLE_PLAYER.getRoleValue()) {
                    return player;
                }
            }
        }
        return null;
    }

    /**
     * Order is parameter check, server room fetch, then lock check, so the server lookup happens
     * even when the lock later refuses the call.
     */
    public void switchRoom(String roomId) {
        if (TextUtils.isEmpty(roomId) || !engine.getConnectionMap().containsKey(roomId)) {
            LogUtil.e("room is incorrect, connection room is:" + engine.getConnectionMap().values());
            engine.getGmmeEventHandler().onSwitchRoom(roomId,
                CommonErrorCode.PARAM_INVALID.getCode(),
                CommonErrorCode.PARAM_INVALID.getMsg());
            return;
        }

        // A null server room fails the switch before any lock is taken.
        ServerRoomInfo serverRoomInfo = RoomServiceHelper.getServerRoom(roomId);
        if (serverRoomInfo == null) {
            engine.getGmmeEventHandler().onSwitchRoom(roomId,
                GmmeErrCode.ROOM_SWITCH_FAILED.getCode(),
                GmmeErrCode.ROOM_SWITCH_FAILED.toString());
            return;
        }

        if (SyncLock.getInstance().getIsLocked()) {
            engine.getGmmeEventHandler().onSwitchRoom(roomId,
                GmmeErrCode.FREQUENT_OPERATION_ERROR.getCode(),
                GmmeErrCode.FREQUENT_OPERATION_ERROR.toString());
            return;
        }

        SyncLock.getInstance().lock();

        String rollBackRoomId = null;
        try {
            // For example, joiner room "A" and target "B": "A" is demoted to player, then "B" is
            // raised to joiner, and on failure "A" is raised back.
            if (engine.getJoinerRoom() != null) {
                rollBackRoomId = engine.getJoinerRoom();
                int ret = changeRole(rollBackRoomId, RoomRole.ROOM_ROLE_PLAYER.getRoleValue());
                if (ret != 0) {
                    engine.getGmmeEventHandler().onSwitchRoom(roomId,
                        GmmeErrCode.ROOM_SWITCH_FAILED.getCode(),
                        GmmeErrCode.ROOM_SWITCH_FAILED.toString());
                    return;
                }
            }

            ServerPlayerInfo serverPlayerInfo = checkPlayer(serverRoomInfo);
            // A qualifying entry reports success without changing the target's role and without
            // rollback, leaving any earlier joiner room as player.
            if (serverPlayerInfo != null) {
                engine.getGmmeEventHandler().onSwitchRoom(roomId,
                    CommonErrorCode.SUCCESS.getCode(),
                    CommonErrorCode.SUCCESS.getMsg());
                return;
            }

            int switchRet = changeRole(roomId, RoomRole.ROOM_ROLE_JOINER.getRoleValue());
            if (switchRet != 0) {
                engine.getGmmeEventHandler().onSwitchRoom(roomId,
                    GmmeErrCode.ROOM_SWITCH_FAILED.getCode(),
                    GmmeErrCode.ROOM_SWITCH_FAILED.toString());
                if (rollBackRoomId != null) {
                    // The rollback result is ignored; the failure callback has already been sent.
                    changeRole(rollBackRoomId, RoomRole.ROOM_ROLE_JOINER.getRoleValue());
                }
                return;
            }
            engine.getGmmeEventHandler().onSwitchRoom(roomId,
                CommonErrorCode.SUCCESS.getCode(),
                CommonErrorCode.SUCCESS.getMsg());
        } catch (Exception e) {
            engine.getGmmeEventHandler().onSwitchRoom(roomId,
                GmmeErrCode.ROOM_SWITCH_FAILED.getCode(),
                GmmeErrCode.ROOM_SWITCH_FAILED.toString());
            LogUtil.e(TAG, "switchRoom failed ", e);
        } finally {
            SyncLock.getInstance().unlock();
        }
    }

    /**
     * transferOwner
     *
     * @param roomId     roomId
     * @param newOwnerId new owner id
     */
    public void transferOwner(String roomId, String newOwnerId) {
        // Empty ids or a failed check send PARAM_INVALID when a handler exists; this method takes
        // no SyncLock.
        if (TextUtils.isEmpty(roomId)
            || TextUtils.isEmpty(newOwnerId)
            || !checkServiceTokenAndRoomId(roomId)) {
            if (engine.getGmmeEventHandler() != null) {
                engine.getGmmeEventHandler().onTransferOwner(roomId,
                    CommonErrorCode.PARAM_INVALID.getCode(),
                    CommonErrorCode.PARAM_INVALID.getMsg());
            }
            LogUtil.e(TAG, "transferOwner failed, Invalid parameters, roomId = " + roomId);
            return;
        }

        // The helper's outcome is not examined or reported here.
        RoomServiceHelper.transferOwner(engine.getServiceToken(), roomId, newOwnerId);
    }
}
