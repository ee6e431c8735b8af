/*
 * Compares the server's current room list with the engine's cached player lists and raises
 * owner-transfer, player-online and player-offline callbacks. The last known owner of each room is
 * kept in this task across runs. The engine cache is replaced each run with only the rooms the
 * server returned. A room seen for the first time sets the baseline for its players and owner
 * without raising any callbacks.
 */
package com.huawei.game.gmme.voice.task;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.gmme.internal.heartbeat.ITaskExcutor;
import com.huawei.game.gmme.internal.helper.ConvertPlayerIdHelper;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;
import com.huawei.game.gmme.utils.CollectionUtil;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.room.helper.RoomServiceHelper;
import com.huawei.game.gmme.voice.internal.https.model.ServerRoomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 房间同步任务
 *
 */
public class RoomSyncTask implements ITaskExcutor {
    /**
     * Last owner seen per room id; it is filled when a room is first seen and updated when a
     * transfer is detected.
     */
    private Map<String, String> ownerByRoom = new HashMap<String, String>();

    private final GameVoiceEngineImpl engine;

    public RoomSyncTask(GameVoiceEngineImpl engine) {
        this.engine = engine;
    }

    /**
     * Keeps the players' order; the result holds one id per entry, duplicates included.
     */
    private List<String> extractPlayerIds(List<ServerPlayerInfo> players) {
        List<String> playerIds = new ArrayList<String>();
        for (ServerPlayerInfo info : players) {
            playerIds.add(info.getPlayerId());
        }

        return playerIds;
    }

    @Override
    public void run() {
        // With no connections the run ends before any server call, leaving the cache unchanged.
        if (engine.getConnectionMap().isEmpty()) {
            return;
        }
        List<ServerRoomInfo> roomInfos = RoomServiceHelper.getServiceRoomList();
        if (CollectionUtil.isEmpty(roomInfos)) {
            return;
        }
        Map<String, List<String>> roomRolesCache = engine.getRoomPlayerCache();
        Map<String, List<String>> newPlayersCache = new HashMap<String, List<String>>();
        for (ServerRoomInfo room : roomInfos) {
            String roomId = room.getRoomId();
            List<String> players = extractPlayerIds(room.getPlayers());

            List<String> cachedPlayers = roomRolesCache.get(roomId);
            // A room missing from the cache is recorded as the baseline, and its current players
            // are not reported as coming online.
            if (cachedPlayers == null) {
                newPlayersCache.put(roomId, players);
                ownerByRoom.put(roomId, room.getOwnerId());
                continue;
            }

            // A transfer is reported when the server owner differs from the stored one, and the
            // open id of the new owner is passed.
            if (!room.getOwnerId().equals(ownerByRoom.get(roomId))) {
                ownerByRoom.put(roomId, room.getOwnerId());
                engine.getGmmeEventHandler()
                        .onTransferOwner(roomId, CommonErrorCode.SUCCESS.getCode(),
                                ConvertPlayerIdHelper.getOpenIdByPlayerId(room.getOwnerId()));
            }

            // The union of current and cached ids is walked once. With cached [a, b] and current
            // [b, c], c is reported online, a offline, and b raises no callback.
            Set<String> allPlayers = new HashSet<String>();
            allPlayers.addAll(players);
            allPlayers.addAll(cachedPlayers);

            Iterator<String> it = allPlayers.iterator();
            while (it.hasNext()) {
                String playerId = it.next();
                if (!cachedPlayers.contains(playerId)) {
                    engine.getGmmeEventHandler()
                            .onPlayerOnline(roomId, ConvertPlayerIdHelper.getOpenIdByPlayerId(playerId));
                    continue;
                }
                if (!players.contains(playerId)) {
                    engine.getGmmeEventHandler()
                            .onPlayerOffline(roomId, ConvertPlayerIdHelper.getOpenIdByPlayerId(playerId));
                }
            }

            newPlayersCache.put(roomId, players);

        }

        // The whole cache is replaced, so a room missing from this server list is dropped and
        // counts as new if it shows up again.
        engine.setRoomPlayerCache(newPlayersCache);
    }
}
