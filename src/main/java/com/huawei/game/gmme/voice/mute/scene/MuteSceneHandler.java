/*
 * Handles voice mute and forbid operations for a game voice room on behalf of GameVoiceEngineImpl.
 * Each request becomes either a local RTC call or a backend request, and the outcome is reported
 * through the engine's event handler. Every public method except muteLocalAudio returns nothing
 * and delivers a code and message by callback, with player ids converted to open ids first. Forbid
 * operations go to the server through sendForbidRequest and require this client to own the room.
 * Mute operations only change what the local Room plays. Room state is read from RoomServiceHelper
 * and from the engine's connection map, both keyed by channelId.
 */
package com.huawei.game.gmme.voice.mute.scene;

import android.text.TextUtils;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.model.BaseResponse;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.internal.helper.ConvertPlayerIdHelper;
import com.huawei.game.gmme.internal.helper.GmmeRemoteRtnHelper;
import com.huawei.game.gmme.internal.helper.HaReportHelper;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.utils.CollectionUtil;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.room.helper.RoomServiceHelper;
import com.huawei.game.gmme.voice.internal.https.GmmeSdkBackend;
import com.huawei.game.gmme.voice.internal.https.model.ForbidPlayerRequest;
import com.huawei.game.gmme.voice.internal.https.model.ServerRoomInfo;
import com.huawei.game.gmme.voice.room.rtc.Room;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Keeps no state of its own beyond the engine reference, so every call reads the current room
 * state again.
 */
public class MuteSceneHandler {
    private static final String TAG = "MUTE_SCENE_HANDLER";

    /**
     * Supplies the player id, RTC proxy, connection map, service token, engine params and event
     * handler used by the methods below.
     */
    private final GameVoiceEngineImpl engine;

    public MuteSceneHandler(GameVoiceEngineImpl engine) {
        this.engine = engine;
    }

    /**
     * Returns 0 on success, or the Rtn code mapped from a nonzero RTC return code. The analytics
     * event records !isEnable as the mute state, with 1 for failure and 0 for success, so a call
     * with isEnable false is reported as a mute.
     */
    public int muteLocalAudio(boolean isEnable) {
        int rtcRetcode = engine.getRTCEngineProxy().enableLocalAudio(isEnable);
        if (rtcRetcode != 0) {
            LogUtil.e(TAG, "enableMic failed, rtcRetcode:" + rtcRetcode);
            Rtn rntCode = GmmeRemoteRtnHelper.getRtn(rtcRetcode);
            HaReportHelper.reportMuteLocalAudioEvent(!isEnable, 1);
            return rntCode.getCode();
        }
        HaReportHelper.reportMuteLocalAudioEvent(!isEnable, 0);
        return 0;
    }

    /**
     * Only the room owner may forbid. The server room must exist, have at least one player, and
     * name this client's player id as its owner; otherwise PARAM_INVALID is reported. Every
     * outcome arrives through onForbidPlayer, never as a return value.
     */
    public void forbidPlayer(String channelId, String playerId, boolean isMute) {
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(playerId)) {
            LogUtil.w(TAG, "forbidPlayer param invalid.");
            notifyForbidPlayer(channelId, playerId, isMute,
                    CommonErrorCode.PARAM_INVALID.getCode(), CommonErrorCode.PARAM_INVALID.getMsg());
            return;
        }
        ServerRoomInfo serverRoomInfo = RoomServiceHelper.getServerRoom(channelId);
        if (serverRoomInfo == null ||
                CollectionUtil.isEmpty(serverRoomInfo.getPlayers()) ||
                !engine.getPlayerId().equals(serverRoomInfo.getOwnerId())) {
            LogUtil.w(TAG, "forbidPlayer param invalid.");
            notifyForbidPlayer(channelId, playerId, isMute,
                    CommonErrorCode.PARAM_INVALID.getCode(),
                    CommonErrorCode.PARAM_INVALID.getMsg());
            return;
        }
        // Converted before the request so that both the failure and success callbacks report the
        // open id rather than the raw player id.
        String openId = ConvertPlayerIdHelper.getOpenIdByPlayerId(playerId);
        // Sends a one-element list with the mute-all flag false, then reads the returned task's
        // result directly without waiting on it.
        Task<BaseResponse> respTask = sendForbidRequest(channelId,
                Collections.singletonList(playerId), isMute, false);
        if (!respTask.isSuccessful()) {
            Rtn failed = GmmeRemoteRtnHelper.getRtn(respTask.getException());
            engine.getGmmeEventHandler().onForbidPlayer(channelId, openId, isMute,
                    failed.getCode(), failed.getMsg());
            LogUtil.e(TAG, "forbidPlayer failed! rtn: " + failed);
            return;
        }
        engine.getGmmeEventHandler().onForbidPlayer(channelId, openId, isMute,
                CommonErrorCode.SUCCESS.getCode(), CommonErrorCode.SUCCESS.getMsg());
    }

    public void forbidAllPlayers(String channelId, boolean isMute) {
        if (TextUtils.isEmpty(channelId)) {
            LogUtil.w(TAG, "forbidAllPlayers param invalid.");
            engine.getGmmeEventHandler().onForbidAllPlayers(channelId, new ArrayList<>(), isMute,
                    CommonErrorCode.PARAM_INVALID.getCode(),
                    CommonErrorCode.PARAM_INVALID.getMsg());
            return;
        }
        ServerRoomInfo serverRoomInfo = RoomServiceHelper.getServerRoom(channelId);
        if (serverRoomInfo == null ||
                CollectionUtil.isEmpty(serverRoomInfo.getPlayers()) ||
                !engine.getPlayerId().equals(serverRoomInfo.getOwnerId())) {
            LogUtil.w(TAG, "forbidAllPlayers param invalid.");
            engine.getGmmeEventHandler().onForbidAllPlayers(channelId, new ArrayList<>(), isMute,
                    CommonErrorCode.PARAM_INVALID.getCode(),
                    CommonErrorCode.PARAM_INVALID.getMsg());
            return;
        }
        // The two lists are built in step. For example, players [A (self, owner), B, C] give
        // forbidIds [B, C], and forbidOpenIds holds the open ids of B and C in the same order.
        List<String> forbidIds = new ArrayList<>();
        List<String> forbidOpenIds = new ArrayList<>();
        for (ServerPlayerInfo player : serverRoomInfo.getPlayers()) {
            // 不包括自己
            if (engine.getPlayerId().equals(player.getPlayerId())) {
                continue;
            }
            forbidIds.add(player.getPlayerId());
            forbidOpenIds.add(ConvertPlayerIdHelper.getOpenIdByPlayerId(player.getPlayerId()));
        }

        // If the owner is alone in the room, forbidIds is empty, so no request is sent and success
        // is reported with an empty open id list.
        if (CollectionUtil.isNotEmpty(forbidIds)) {
            Task<BaseResponse> respTask = sendForbidRequest(channelId,
                    forbidIds, isMute, true);
            if (!respTask.isSuccessful()) {
                Rtn failed = GmmeRemoteRtnHelper.getRtn(respTask.getException());
                engine.getGmmeEventHandler().onForbidAllPlayers(channelId,
                        forbidOpenIds, isMute, failed.getCode(), failed.getMsg());
                LogUtil.e(TAG, "forbidAllPlayers failed! rtn: " + failed);
                return;
            }
        }
        engine.getGmmeEventHandler().onForbidAllPlayers(channelId, forbidOpenIds, isMute,
                CommonErrorCode.SUCCESS.getCode(), CommonErrorCode.SUCCESS.getMsg());
    }

    /**
     * Builds one owner forbid request for any number of player ids. isForbidAll only sets the
     * request's mute-all flag; the explicit id list is sent in both cases. Service token, app id
     * and SDK version are read from the engine at call time.
     */
    private Task<BaseResponse> sendForbidRequest(String channelId, List<String> playerId,
                                                 boolean isMute, boolean isForbidAll) {
        ForbidPlayerRequest request = new ForbidPlayerRequest().muteSet(isMute);
        request.setRoomId(channelId);
        request.methodSet("client.gmme.player.mute")
                .serviceTokenSet(engine.getServiceToken()).requestIdSet()
                .appIdSet(engine.getEngineParams().getAgcAppId())
                .sdkVersionCodeSet(GameMediaEngine.getVersion());
        request.setMutePlayerIds(playerId);
        request.setMuteAll(isForbidAll);
        return GmmeSdkBackend.forbidPlayersByOwner(request);
    }

    /**
     * This changes only the audio this client receives from playerId through Room, and sends no
     * server request. Muting yourself is rejected.
     */
    public void mutePlayer(String channelId, String playerId, boolean isMute) {
        // Checks run in this order: empty ids, self, missing server room, missing local Room. Each
        // failure reports through onMutePlayer and stops. Unlike the forbid path, neither
        // ownership nor a non-empty player list is required.
        if (TextUtils.isEmpty(playerId) || TextUtils.isEmpty(channelId)) {
            LogUtil.w(TAG, "mutePlayer param invalid.");
            notifyMutePlayer(channelId, playerId, isMute,
                    CommonErrorCode.PARAM_INVALID.getCode(),
                    CommonErrorCode.PARAM_INVALID.getMsg());
            return;
        }
        if (playerId.equals(engine.getPlayerId())) {
            notifyMutePlayer(channelId, playerId, isMute,
                    GmmeErrCode.NOT_SUPPORT_MUTE_YOURSELF.getCode(),
                    GmmeErrCode.NOT_SUPPORT_MUTE_YOURSELF.toString());
            return;
        }

        ServerRoomInfo serverRoomInfo = RoomServiceHelper.getServerRoom(channelId);
        if (serverRoomInfo == null) {
            LogUtil.w(TAG, "mutePlayer param invalid.");
            notifyMutePlayer(channelId, playerId, isMute,
                    CommonErrorCode.PARAM_INVALID.getCode(),
                    CommonErrorCode.PARAM_INVALID.getMsg());
            return;
        }
        // The remote-audio call needs the local Room held in the connection map for this
        // channelId. A missing entry is reported as ROOM_NOT_EXIST even though the server room was
        // found.
        Room room = engine.getConnectionMap().get(channelId);
        if (room == null) {
            LogUtil.w(TAG, "mutePlayer failed :" + GmmeErrCode.ROOM_NOT_EXIST);
            notifyMutePlayer(channelId, playerId, isMute,
                    GmmeErrCode.ROOM_NOT_EXIST.getCode(), GmmeErrCode.ROOM_NOT_EXIST.toString());
            return;
        }
        // A nonzero result means failure and is mapped to an Rtn for the callback. The analytics
        // event gets 1 for failure and 0 for success and is sent after the callback.
        int rtcRetcode = room.muteRemoteAudio(playerId, isMute);

        if (rtcRetcode != 0) {
            LogUtil.e(TAG, "mute remote audio failed, rtcRetcode:" + rtcRetcode);
            Rtn rntCode = GmmeRemoteRtnHelper.getRtn(rtcRetcode);
            notifyMutePlayer(channelId, playerId, isMute, rntCode.getCode(),
                    rntCode.getMsg());
            HaReportHelper.reportMuteRemoteAudioEvent(playerId, isMute, 1);
            return;
        }
        notifyMutePlayer(channelId, playerId, isMute,
                CommonErrorCode.SUCCESS.getCode(), CommonErrorCode.SUCCESS.getMsg());
        HaReportHelper.reportMuteRemoteAudioEvent(playerId, isMute, 0);
    }

    /**
     * Mutes playback from every remote player with one RTC call rather than one call per player.
     * An empty channelId, a missing server room or an empty player list all yield PARAM_INVALID
     * with an empty list.
     */
    public void muteAllPlayers(String channelId, boolean isMute) {
        ServerRoomInfo serverRoomInfo = RoomServiceHelper.getServerRoom(channelId);

        if (TextUtils.isEmpty(channelId) || serverRoomInfo == null ||
                CollectionUtil.isEmpty(serverRoomInfo.getPlayers())) {
            // channelId 为空 或 获取不到房间信息
            LogUtil.w(TAG, "muteAllPlayers param invalid.");
            engine.getGmmeEventHandler().onMuteAllPlayers(channelId, new ArrayList<>(), isMute,
                    CommonErrorCode.PARAM_INVALID.getCode(),
                    CommonErrorCode.PARAM_INVALID.getMsg());
            return;
        }

        // Computed before the Room check but used only in the RTC failure and success callbacks;
        // the ROOM_NOT_EXIST callback sends an empty list instead.
        List<String> openIds = getOtherPlayerOpenIds(serverRoomInfo);

        Room room = engine.getConnectionMap().get(channelId);
        if (room == null) {
            LogUtil.w(TAG, "muteAllPlayers failed :" + GmmeErrCode.ROOM_NOT_EXIST);
            engine.getGmmeEventHandler().onMuteAllPlayers(channelId, new ArrayList<>(), isMute,
                    GmmeErrCode.ROOM_NOT_EXIST.getCode(), GmmeErrCode.ROOM_NOT_EXIST.toString());
            return;
        }
        int rtcRetcode = room.muteAllRemoteAudio(isMute);
        if (rtcRetcode != 0) {
            LogUtil.e(TAG, "mute remote audio failed, rtcRetcode:" + rtcRetcode);
            Rtn rntCode = GmmeRemoteRtnHelper.getRtn(rtcRetcode);
            engine.getGmmeEventHandler().onMuteAllPlayers(channelId, openIds, isMute,
                    rntCode.getCode(), rntCode.getMsg());
            // The failure report carries this client's own player id, while the success report
            // below passes an empty string as the player.
            HaReportHelper.reportMuteRemoteAudioEvent(GameVoiceEngineImpl.getInstance().getPlayerId(), isMute, 1);
            return;
        }
        engine.getGmmeEventHandler().onMuteAllPlayers(channelId, openIds, isMute,
                CommonErrorCode.SUCCESS.getCode(), CommonErrorCode.SUCCESS.getMsg());
        HaReportHelper.reportMuteRemoteAudioEvent("", isMute, 0);
    }

    /**
     * Returns the open ids of all players except this client, in the server's order.
     * Objects.equals keeps a null player id from throwing and treats it as unequal to a non-null
     * own id.
     */
    private List<String> getOtherPlayerOpenIds(ServerRoomInfo serverRoomInfo) {
        List<String> openIds = new ArrayList<>();
        for (ServerPlayerInfo player : serverRoomInfo.getPlayers()) {
            // 不包括自己
            if (Objects.equals(player.getPlayerId(), engine.getPlayerId())) {
                continue;
            }
            openIds.add(ConvertPlayerIdHelper.getOpenIdByPlayerId(player.getPlayerId()));
        }
        return openIds;
    }

    /**
     * Also used for validation failures, where playerId may be empty or null, so the open id
     * lookup runs on such input too.
     */
    private void notifyForbidPlayer(String channelId, String playerId, boolean isMute,
                                    int errorCode, String errorMsg) {
        String openId = ConvertPlayerIdHelper.getOpenIdByPlayerId(playerId);
        engine.getGmmeEventHandler().onForbidPlayer(channelId, openId, isMute,
                errorCode, errorMsg);
    }

    /**
     * Shared by every mutePlayer outcome, so each onMutePlayer callback carries the open id
     * converted from playerId.
     */
    private void notifyMutePlayer(String channelId, String playerId, boolean isMute,
                                  int errorCode, String errorMsg) {
        String openId = ConvertPlayerIdHelper.getOpenIdByPlayerId(playerId);
        engine.getGmmeEventHandler().onMutePlayer(channelId, openId, isMute,
                errorCode, errorMsg);
    }

}
