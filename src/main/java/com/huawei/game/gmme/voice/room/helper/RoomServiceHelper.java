/*
 * Wraps the voice-room backend calls (join, leave, role change, owner transfer, single-room lookup
 * and room listing) and turns their results into RTC actions, local state changes and
 * IGameMMEEventHandler callbacks. Most methods check the Task from GmmeSdkBackend right after the
 * call; getServerRoomAsync instead completes its own TaskCompletionSource from listeners. joinRoom
 * joins on the server first, takes this player's role from the returned member list, then joins
 * the RTC room with the returned signature. leaveRoom leaves on the server, then in RTC, then
 * updates the connection map, joiner room and heartbeat room and type shared through
 * GameVoiceEngineImpl and RefreshEvent.
 */
package com.huawei.game.gmme.voice.room.helper;

import android.text.TextUtils;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.HttpsException;
import com.huawei.game.common.https.Platform;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.common.https.model.BaseResponse;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.heartbeat.impl.RefreshEvent;
import com.huawei.game.gmme.internal.helper.ConvertPlayerIdHelper;
import com.huawei.game.gmme.internal.helper.ConvertRoomIdHelper;
import com.huawei.game.gmme.internal.helper.GmmeRemoteRtnHelper;
import com.huawei.game.gmme.internal.helper.HaReportHelper;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;
import com.huawei.game.gmme.model.Player;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.utils.CollectionUtil;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.room.RoomRole;
import com.huawei.game.gmme.voice.room.rtc.RoomEngine;
import com.huawei.game.gmme.voice.room.rtc.RoomEventListener;
import com.huawei.game.gmme.voice.internal.https.GmmeSdkBackend;
import com.huawei.game.gmme.voice.internal.https.model.JoinRoomRequest;
import com.huawei.game.gmme.voice.internal.https.model.ModifyRoomRequest;
import com.huawei.game.gmme.voice.internal.https.model.RefreshSignatureRequest;
import com.huawei.game.gmme.voice.internal.https.model.RoomListResponse;
import com.huawei.game.gmme.voice.internal.https.model.RoomRequest;
import com.huawei.game.gmme.voice.internal.https.model.RoomResponse;
import com.huawei.game.gmme.voice.internal.https.model.ServerRoomInfo;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.rtc.models.HRTCJoinParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * 封装服务端调用以及触发相关未实例化的callback
 */
public class RoomServiceHelper {
    // 加入RTC房间，0: 入房成功，失败时返回错误码
    private static int joinRtcRoom(ServerRoomInfo room, RoomEngine rtcEngine, RoomEventListener
            rtcEventListener, int playerRole, int roomType) {
        // Returns 0 only when createRoom gives a room and its join returns 0. A null engine
        // returns GAME_AUDIO_ENGINE_INIT_FAIL with no callback. An RTC failure fires the join
        // callback and returns JOIN_ROOM_FAILED.
        LogUtil.d("ROOM_SERVICE_HELPER", "begin to join rtc room");
        if (rtcEngine == null) {
            LogUtil.d("ROOM_SERVICE_HELPER", "engine init is failed, hrtcEngine is null");
            return GmmeErrCode.GAME_AUDIO_ENGINE_INIT_FAIL.getCode();
        }
        HRTCJoinParam param = new HRTCJoinParam();
        param.setUserId(GameVoiceEngineImpl.getInstance().getPlayerId());
        param.setRoomId(room.getRoomId());
        param.setOptionalInfo("");
        // 1: 小队房间，2: 国战房间
        if (roomType == 1) {
            // Team room type 1 maps to scenario 1 and national type 2 to scenario 0; any other
            // type leaves the scenario unset on the param.
            param.setScenario(1);
        } else if (roomType == 2) {
            param.setScenario(0);
        }
        param.setAutoSubscribeAudio(true);
        param.setUserName(GameVoiceEngineImpl.getInstance().getEngineParams().getOpenId());
        // Only the joiner role value maps to the RTC joiner type; every other value, including
        // unknown ones, joins as a player.
        param.setRole(playerRole == RoomRole.ROOM_ROLE_JOINER.getRoleValue()
                ? HRTCJoinParam.HRTCRoleType.HRTC_ROLE_TYPE_JOINER : HRTCJoinParam.HRTCRoleType.HRTC_ROLE_TYPE_PLAYER);
        param.setAutoSubscribeVideo(false);
        // Signature and ctime come from the server's join response, so getSignatureInfo must not
        // be null here.
        param.setAuthorization(room.getSignatureInfo().getSignature());
        param.setCtime(room.getSignatureInfo().getCtime());

        com.huawei.game.gmme.voice.room.rtc.Room rtcRoom = rtcEngine.createRoom(room.getRoomId(), rtcEventListener);
        // A null room from createRoom is treated as RTC code -1 and takes the same failure path as
        // a rejected join.
        int rtcCode = rtcRoom == null ? -1 : rtcRoom.join(param);
        if (rtcCode == 0) {
            LogUtil.i("join room success");
            return 0;
        }
        LogUtil.w("ROOM_SERVICE_HELPER", "join room failed, input violation, rtcRetcode:" + rtcCode);
        // The RTC code is mapped to a Rtn for the callback only; the caller receives the generic
        // JOIN_ROOM_FAILED code, not the RTC code.
        Rtn rtn = GmmeRemoteRtnHelper.getRtn(rtcCode);
        IGameMMEEventHandler eventHandler = GameVoiceEngineImpl.getInstance().getGmmeEventHandler();
        String roomId = room.getRoomId();
        int code = rtn.getCode();
        String msg = rtn.getMsg();
        // Any roomType other than 1 is reported as a national room join.
        if (roomType == 1) {
            eventHandler.onJoinTeamRoom(roomId, code, msg);
        } else {
            eventHandler.onJoinNationalRoom(roomId, code, msg);
        }
        return GmmeErrCode.JOIN_ROOM_FAILED.getCode();
    }

    /**
     * 修改玩家在房间的角色. 0成功；1失败
     */
    public static int modifyPlayerRole(String roomId, int playerRole) {
        // Uses a RefreshSignatureRequest with the role-set method. Any task failure is logged and
        // returns 1, and no event handler callback is fired here.
        RefreshSignatureRequest request = new RefreshSignatureRequest().playerRoleSet(playerRole);
        request.requestIdSet().sdkVersionCodeSet(GameMediaEngine.getVersion())
                .appIdSet(GameVoiceEngineImpl.getInstance().getEngineParams().getAgcAppId())
                .serviceTokenSet(GameVoiceEngineImpl.getInstance().getServiceToken())
                .methodSet("client.gmme.room.role.set");
        request.setRoomId(roomId);
        Task task = GmmeSdkBackend.modifyPlayerRole(request);
        if (!task.isSuccessful()) {
            LogUtil.e("ROOM_SERVICE_HELPER", "service modifyPlayerRole failed!  rtn: " + GmmeRemoteRtnHelper.getRtn(task.getException()));
            return 1;
        }
        return 0;
    }

    /**
     * 调用服务端leave，本地同步leave，并切换心跳类型
     */
    public static int leaveRoom(String serviceToken, String roomId, String ownerId, com.huawei.game.gmme.voice.room.rtc.Room rtcRoom, IGameMMEEventHandler eventHandler) {
        // Order matters: the server leave comes first, and if it fails the RTC room is not left
        // and local state is untouched.
        Task<BaseResponse> task = GmmeSdkBackend.leaveRoom(buildModifyRoomRequest(serviceToken, roomId, ownerId, "client.gmme.room.leave"));
        if (!task.isSuccessful()) {
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(task.getException());
            eventHandler.onLeaveRoom(roomId, rtn.getCode(), rtn.getMsg());
            LogUtil.e("leaveRoom response failed! rtn: " + rtn);
            return 1;
        }
        // A positive return from leave counts as failure; zero or negative continues. On failure
        // the room stays in the connection map and the heartbeat settings are not changed. rtcRoom
        // must be non-null.
        if (rtcRoom.leave() > 0) {
            eventHandler.onLeaveRoom(roomId, CommonErrorCode.NET_ERROR.getCode(), CommonErrorCode.NET_ERROR.getMsg());

            // Only this RTC failure path sends a LEAVE_ROOM event report with result false; the
            // server failure above does not.
            EventNotifier.sendNotify(Constants.EventType.LEAVE_ROOM, roomId, false, null);
            return 1;
        }

        Map<String, com.huawei.game.gmme.voice.room.rtc.Room> connectionMap = GameVoiceEngineImpl.getInstance().getConnectionMap();
        // The map comes from the engine, so this removal changes what the engine sees as connected
        // rooms.
        connectionMap.remove(roomId);
        // When the last room is gone, the joiner room and heartbeat room are cleared and the
        // heartbeat falls back to the login type.
        if (connectionMap.size() == 0) {
            GameVoiceEngineImpl.getInstance().setJoinerRoom(null);
            RefreshEvent.getInstance().setRoomId(null);
            RefreshEvent.getInstance().setEventType(Constants.EventType.LOGIN_HEARTBEAT);
        } else {
            // Otherwise the heartbeat moves to whichever key the map's iterator yields first; that
            // order depends on the map implementation, not on join order.
            Iterator<String> it = connectionMap.keySet().iterator();
            String next = it.next();
            // The joiner room is cleared only when it is the room just left.
            if (roomId.equals(GameVoiceEngineImpl.getInstance().getJoinerRoom())) {
                GameVoiceEngineImpl.getInstance().setJoinerRoom(null);
            }
            RefreshEvent.getInstance().setRoomId(next);
            RefreshEvent.getInstance().setEventType(Constants.EventType.ROOM_HEARTBEAT);
        }
        return 0;
    }

    // 从ServerRoomInfo里面在房间成员列表中找到该玩家
    public static ServerPlayerInfo findPlayerInRoom(String playerId, ServerRoomInfo serverRoomInfo) {
        // Linear scan returning the first player whose id equals playerId by Objects.equals, so a
        // null playerId matches a player with a null id. A null room or empty player list gives
        // null.
        ServerPlayerInfo serverPlayerInfo = null;
        if (!(serverRoomInfo == null || CollectionUtil.isEmpty(serverRoomInfo.getPlayers()))) {
            Iterator<ServerPlayerInfo> it = serverRoomInfo.getPlayers().iterator();
            while (true) {
                if (it.hasNext()) {
                    ServerPlayerInfo next = it.next();
                    if (Objects.equals(next.getPlayerId(), playerId)) {
                        serverPlayerInfo = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return serverPlayerInfo;
    }

    // 从服务端拉取房间信息后在房间成员列表中找到指定玩家
    public static ServerPlayerInfo getPlayerInfo(String playerId, String roomId) {
        // Does a room fetch on every call and returns null when the fetch fails, the player list
        // is empty or no member matches.
        ServerRoomInfo serverRoom = getServerRoom(roomId);
        if (serverRoom == null || CollectionUtil.isEmpty(serverRoom.getPlayers())) {
            return null;
        }
        return findPlayerInRoom(playerId, serverRoom);
    }

    /**
     * A null input gives a bare Room with no fields set. Owner and player ids are converted to
     * open ids before being exposed.
     */
    private static Room toRoom(ServerRoomInfo serverRoomInfo) {
        Room room = new Room();
        if (serverRoomInfo == null) {
            return room;
        }
        room.setOwnerId(ConvertPlayerIdHelper.getOpenIdByPlayerId(serverRoomInfo.getOwnerId()));
        room.setRoomId(serverRoomInfo.getRoomId());
        room.setRoomType(serverRoomInfo.getRoomType());
        room.setRoomStatus(serverRoomInfo.getStatus());
        // With no players the players field keeps the Room default instead of an empty list.
        if (CollectionUtil.isEmpty(serverRoomInfo.getPlayers())) {
            return room;
        }
        ArrayList arrayList = new ArrayList();
        for (ServerPlayerInfo serverPlayerInfo : serverRoomInfo.getPlayers()) {
            String openIdByPlayerId = ConvertPlayerIdHelper.getOpenIdByPlayerId(serverPlayerInfo.getPlayerId());
            // Players in team rooms (type 1) carry only id and forbidden flag; other room types
            // also carry the initial player role.
            if (serverRoomInfo.getRoomType() == 1) {
                arrayList.add(new Player(openIdByPlayerId, serverPlayerInfo.getIsForbidden()));
            } else {
                arrayList.add(new Player(openIdByPlayerId, serverPlayerInfo.getIsForbidden(),
                        serverPlayerInfo.getInitPlayerRole()));
            }
        }
        room.setPlayers(arrayList);
        return room;
    }

    /**
     * Shared by leave and transfer; the method string picks the server operation. The request id
     * is a random UUID with its hyphens removed, giving 32 hex characters.
     */
    private static ModifyRoomRequest buildModifyRoomRequest(String serviceToken, String roomId, String ownerId, String method) {
        ModifyRoomRequest request = new ModifyRoomRequest();
        request.setRoomId(roomId);
        request.setOwnerId(ownerId);
        request.setMethod(method);
        request.setRequestId(UUID.randomUUID().toString().replaceAll("-", ""));
        request.setServiceToken(serviceToken);
        request.appIdSet(GameVoiceEngineImpl.getInstance().getEngineParams().getAgcAppId()).sdkVersionCodeSet(GameMediaEngine.getVersion());
        return request;
    }

    /**
     * Passes false to getServerRoom, unlike the async variant's true. Returns null after logging
     * on failure, and also whenever the response carries no room info.
     */
    public static ServerRoomInfo getServerRoom(String roomId) {
        RoomRequest request = new RoomRequest();
        request.setMethod("client.gmme.room.get");
        request.setRoomId(roomId);
        request.setServiceToken(GameVoiceEngineImpl.getInstance().getServiceToken());
        request.appIdSet(GameVoiceEngineImpl.getInstance().getEngineParams().getAgcAppId()).sdkVersionCodeSet(GameMediaEngine.getVersion()).requestIdSet();
        Task serverRoom = GmmeSdkBackend.getServerRoom(request, false);
        if (serverRoom.isSuccessful()) {
            return ((RoomResponse) serverRoom.getResult()).getRoomInfo();
        }
        LogUtil.e("ROOM_SERVICE_HELPER", "getRoomById failed! rtn: " + GmmeRemoteRtnHelper.getRtn(serverRoom.getException()));
        return null;
    }

    /**
     * The returned task is completed on the Android default executor: a response with a failed
     * status becomes an HttpsException with the mapped code and message, and a transport failure
     * is passed through unchanged.
     */
    public static Task<Room> getServerRoomAsync(RoomRequest roomRequest) {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        GmmeSdkBackend.getServerRoom(roomRequest, true).addOnSuccessListener(
                Platform.ANDROID.defaultExecutor(), response -> handleRoomResponse(taskCompletionSource, response))
                .addOnFailureListener(Platform.ANDROID.defaultExecutor(), e -> handleRoomFailure(taskCompletionSource, e));
        return taskCompletionSource.getTask();
    }

    /**
     * On failure this logs and returns an empty list, so the return value alone cannot tell a
     * failed call from an account with no rooms.
     */
    public static List<ServerRoomInfo> getServiceRoomList() {
        BaseRequest request = new BaseRequest();
        request.setMethod("client.gmme.room.list.get");
        request.setRequestId(UUID.randomUUID().toString().replaceAll("-", ""));
        request.setServiceToken(GameVoiceEngineImpl.getInstance().getServiceToken());
        request.appIdSet(GameVoiceEngineImpl.getInstance().getEngineParams().getAgcAppId()).sdkVersionCodeSet(GameMediaEngine.getVersion());
        Task serviceRoomList = GmmeSdkBackend.getServiceRoomList(request);
        if (serviceRoomList.isSuccessful()) {
            return ((RoomListResponse) serviceRoomList.getResult()).getRoomInfos();
        }
        LogUtil.e("ROOM_SERVICE_HELPER", "getRooms failed! rtn: " + GmmeRemoteRtnHelper.getRtn(serviceRoomList.getException()));
        return new ArrayList();
    }

    /**
     * A server failure fires the team or national join callback, depending on roomType, and skips
     * the RTC join.
     */
    public static void joinRoom(JoinRoomRequest joinRoomRequest, RoomEngine rtcEngine, RoomEventListener rtcRoomEventListener, int roomType) {
        Task<RoomResponse> joinRoom = GmmeSdkBackend.joinRoom(joinRoomRequest);
        if (!joinRoom.isSuccessful()) {
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(joinRoom.getException());
            if (roomType == 1) {
                GameVoiceEngineImpl.getInstance().getGmmeEventHandler().onJoinTeamRoom(joinRoomRequest.getRoomId(), rtn.getCode(), rtn.getMsg());
            } else {
                GameVoiceEngineImpl.getInstance().getGmmeEventHandler().onJoinNationalRoom(joinRoomRequest.getRoomId(), rtn.getCode(), rtn.getMsg());
            }
            LogUtil.e("ROOM_SERVICE_HELPER", "Call joinRoom failed! rtn: " + rtn);
            // If a rollback room is recorded, its role is switched back to joiner after the failed
            // join.
            if (GameVoiceEngineImpl.getInstance().getNeedRollBackRoom() != null) {
                GameVoiceEngineImpl.getInstance().changeUserRole(
                        GameVoiceEngineImpl.getInstance().getNeedRollBackRoom(),
                        RoomRole.ROOM_ROLE_JOINER.getRoleValue());
            }
            return;
        }
        ServerRoomInfo roomInfo = joinRoom.getResult().getRoomInfo();
        // A success without room info ends silently with no callback.
        if (roomInfo == null) {
            return;
        }
        // Maps the server's room id to the id the caller used before the RTC join, which uses the
        // server id.
        ConvertRoomIdHelper.putInnerOuterRoomId(roomInfo.getRoomId(), joinRoomRequest.getRoomId());
        // The requested role is replaced by the role the server assigned to this player; if the
        // player is not in the list, the requested role stays. getPlayers must not be null here.
        Iterator<ServerPlayerInfo> it = roomInfo.getPlayers().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ServerPlayerInfo next = it.next();
            if (next != null && TextUtils.equals(next.getPlayerId(), GameVoiceEngineImpl.getInstance().getPlayerId())) {
                joinRoomRequest.setPlayerRole(next.getPlayerRole());
                break;
            }
        }
        // The HA report is sent only on success; on failure joinRtcRoom has already fired the join
        // callback.
        int joinResult = joinRtcRoom(roomInfo, rtcEngine, rtcRoomEventListener, joinRoomRequest.getPlayerRole(), roomType);
        if (joinResult == 0) {
            HaReportHelper.reportCreateOrJoinRoomEvent(roomInfo.getRoomId(), 0, GameVoiceEngineImpl.getInstance().getPlayerId());
        }
    }

    private static void handleRoomResponse(TaskCompletionSource taskCompletionSource, RoomResponse response) {
        // A response with a failed status has its return code mapped to a Rtn whose code and
        // message fail the task as an HttpsException.
        if (!response.isSuccess()) {
            LogUtil.e("ROOM_SERVICE_HELPER", "service getRoom failed! rtnCode= " + response.getRtnCode() + ", errMsg= " + response.getMsg());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(response.getRtnCode());
            taskCompletionSource.setException(new HttpsException(rtn.getMsg(), rtn.getCode()));
            return;
        }
        // A successful response with null room info yields an empty Room instead of an error.
        taskCompletionSource.setResult(toRoom(response.getRoomInfo()));
    }

    private static void handleRoomFailure(TaskCompletionSource taskCompletionSource, Exception exc) {
        LogUtil.e("Call getRoom failed! errMsg= " + exc.getMessage());
        taskCompletionSource.setException(exc);
    }

    /**
     * A success only logs and fires no onTransferOwner callback; a failure fires it with the
     * mapped code and message.
     */
    public static void transferOwner(String serviceToken, String roomId, String ownerId) {
        Task<BaseResponse> task = GmmeSdkBackend.transferOwner(buildModifyRoomRequest(serviceToken, roomId, ownerId, "client.gmme.room.change"));
        if (task.isSuccessful()) {
            LogUtil.i("ROOM_SERVICE_HELPER", "transferOwner success! ownerId: " + ownerId);
            return;
        }
        Rtn rtn = GmmeRemoteRtnHelper.getRtn(task.getException());
        GameVoiceEngineImpl.getInstance().getGmmeEventHandler().onTransferOwner(roomId, rtn.getCode(), rtn.getMsg());
        LogUtil.e("ROOM_SERVICE_HELPER", "transferOwner failed! rtn: " + rtn);
    }
}
