/*
 * Polls the backend for pending player commands with the stored service token. For each Mute or
 * UnMute command, it switches the local player's role in that room, sends a PLAYER_MUTE event to
 * the server and reports the change to the event handler. run returns early when there are no
 * connections, when the query fails or when no commands are returned. handleForbidden sends
 * notifications only after the role change succeeds.
 */
package com.huawei.game.gmme.voice.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.internal.heartbeat.ITaskExcutor;
import com.huawei.game.gmme.internal.helper.ConvertPlayerIdHelper;
import com.huawei.game.gmme.internal.helper.GmmeRemoteRtnHelper;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.room.helper.EventNotifier;
import com.huawei.game.gmme.voice.room.helper.RoomServiceHelper;
import com.huawei.game.gmme.voice.room.RoomRole;
import com.huawei.game.gmme.voice.internal.https.GmmeSdkBackend;
import com.huawei.game.gmme.voice.internal.https.model.InboxCmdInfo;
import com.huawei.game.gmme.voice.internal.https.model.InboxCmdRsp;
import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 禁言任务
 *
 */
public class ForbidPlayerTask implements ITaskExcutor {
    private static final String TAG = ForbidPlayerTask.class.getSimpleName();

    private String serviceToken;

    public ForbidPlayerTask(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    /**
     * The player info is read before the role change, so the event records the role held before
     * the command; oldRole is null when no info is found.
     */
    private void handleForbidden(String roomId, int newRole, boolean isForbidden) {
        ServerPlayerInfo info = RoomServiceHelper.getPlayerInfo(GameVoiceEngineImpl.getInstance()
                .getPlayerId(), roomId);
        int result = GameVoiceEngineImpl.getInstance().changeUserRole(roomId, newRole);
        // A result of 0 means the role change succeeded; any other result is logged and no
        // notifications are sent.
        if (result == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("oldRole", info != null ? Integer.valueOf(info.getPlayerRole()) : null);
            map.put("newRole", newRole);
            // The status constant itself is put into the map and serialized by Gson into the event
            // JSON.
            map.put("isForbidden",
                    isForbidden ? Constants.EventPlayerStatus.PLAYER_IS_FORBIDDEN : Constants.EventPlayerStatus
                            .PLAYER_IS_NOT_FORBIDDEN);
            Gson gson = new GsonBuilder().create();
            String eventParam = gson.toJson(map);
            EventNotifier.sendNotify(Constants.EventType.PLAYER_MUTE, roomId, true, eventParam);
            // The handler receives the local player's open id, because commands in this inbox
            // apply to the local player.
            String openId = ConvertPlayerIdHelper.getOpenIdByPlayerId(GameVoiceEngineImpl.getInstance().getPlayerId());
            GameVoiceEngineImpl.getInstance().getGmmeEventHandler()
                    .onForbiddenByOwner(roomId, Collections.singletonList(openId), isForbidden);
        } else {
            LogUtil.e(TAG, "handleFobidden changeUserRole failed! result: " + result);
        }
    }

    @Override
    public void run() {
        // With no active connections there is no room to act on, so the backend is not queried.
        if (GameVoiceEngineImpl.getInstance().getConnectionMap().isEmpty()) {
            return;
        }

        Task<InboxCmdRsp> task = GmmeSdkBackend.queryPlayerCommands(new BaseRequest()
                .methodSet("client.gmme.player.cmd.get")
                .serviceTokenSet(serviceToken)
                .requestIdSet()
                .appIdSet(GameVoiceEngineImpl.getInstance().getEngineParams().getAgcAppId()));
        if (!task.isSuccessful()) {
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(task.getException());
            LogUtil.e(TAG, "queryPlayerCommands failed! rtn: " + rtn);
            return;
        }
        List<InboxCmdInfo> cmdInfoList = task.getResult().getInboxCmdInfoList();
        if (cmdInfoList == null || cmdInfoList.isEmpty()) {
            return;
        }
        for (InboxCmdInfo cmdInfo : cmdInfoList) {
            // The numeric room id is turned into a string so it can be compared with the engine's
            // joiner room.
            String roomId = String.valueOf(cmdInfo.getRoomId());
            Gson gson = new Gson();
            // The command is a JSON object parsed into a raw map; its cmdName entry selects the
            // action.
            Map<String, Object> propMap = gson.fromJson(cmdInfo.getCmd(), Map.class);
            String cmdName = (String) propMap.get("cmdName");
            boolean isForbidden;
            int role;
            // Mute marks the player as forbidden and sets the player role (2).
            if (cmdName.equals("Mute")) {
                isForbidden = true;
                role = RoomRole.ROOM_ROLE_PLAYER.getRoleValue();
            } else if (cmdName.equals("UnMute")) {
                isForbidden = false;
                // UnMute picks joiner (1) when no joiner room is recorded or this room is the
                // joiner room, and otherwise picks player (2). For example, with joiner room "100"
                // and a command for room "200", the role is player.
                role = (TextUtils.isEmpty(GameVoiceEngineImpl.getInstance().getJoinerRoom()) ||
                        roomId.equals(GameVoiceEngineImpl.getInstance().getJoinerRoom())) ? RoomRole.ROOM_ROLE_JOINER
                        .getRoleValue() : RoomRole.ROOM_ROLE_PLAYER.getRoleValue();
            } else {
                // Unknown commands are logged and skipped, and the remaining commands are still
                // processed.
                LogUtil.e("unsupport command " + cmdName);
                continue;
            }
            handleForbidden(roomId, role, isForbidden);
        }
    }
}
