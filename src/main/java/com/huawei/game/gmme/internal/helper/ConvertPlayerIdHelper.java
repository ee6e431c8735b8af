/*
 * Keeps a one-to-one cache between playerId and openId and fills it from PlayerServiceHelper on a
 * miss. Both lookups share one map and its inverse view, so a pair fetched in either direction
 * answers later lookups in both. The lookup and remove methods are synchronized on the class.
 */
package com.huawei.game.gmme.internal.helper;

import android.text.TextUtils;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;
import com.huawei.game.gmme.utils.CollectionUtil;

import java.util.Collections;
import java.util.List;

/**
 * playerId和openId双向对应表
 *
 */

public class ConvertPlayerIdHelper {

    /**
     * A BiMap requires every value to be unique, so each openId maps back to exactly one playerId.
     */
    public static final BiMap<String, String> PLAYER_ID_MAP = HashBiMap.create();

    public static void clearPlayerIdMap() {
        PLAYER_ID_MAP.clear();
    }

    public static synchronized String getOpenIdByPlayerId(String playerId) {
        // An empty or null id returns "" without a server call; "" also means not found.
        if (TextUtils.isEmpty(playerId)) {
            return "";
        }
        if (PLAYER_ID_MAP.containsKey(playerId)) {
            return PLAYER_ID_MAP.get(playerId);
        } else {
            // On a miss, one id is fetched with type 1; an empty result returns "" and caches
            // nothing.
            List<ServerPlayerInfo> infos = PlayerServiceHelper.getPlayerData(Collections.singletonList(playerId), 1);
            if (CollectionUtil.isEmpty(infos)) {
                return "";
            } else {
                ServerPlayerInfo info = infos.get(0);
                // forcePut removes any older entry that holds the same playerId or the same openId
                // before it stores the new pair.
                PLAYER_ID_MAP.forcePut(info.getPlayerId(), info.getOpenId());
                return info.getOpenId();
            }
        }
    }

    public static synchronized String getPlayerIdByOpenId(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return "";
        }
        // The inverse view shares the same entries, so it reflects every forcePut.
        if (PLAYER_ID_MAP.inverse().containsKey(openId)) {
            return PLAYER_ID_MAP.inverse().get(openId);
        } else {
            // This is the same fetch with type 2 for an openId, and the server's pair is cached in
            // both directions.
            List<ServerPlayerInfo> infos = PlayerServiceHelper.getPlayerData(Collections.singletonList(openId), 2);
            if (CollectionUtil.isEmpty(infos)) {
                return "";
            } else {
                ServerPlayerInfo info = infos.get(0);
                PLAYER_ID_MAP.forcePut(info.getPlayerId(), info.getOpenId());
                return info.getPlayerId();
            }
        }
    }

    /**
     * Removing by playerId also drops its openId from the inverse view.
     */
    public static synchronized void removePlayerId(String playerId) {
        if (TextUtils.isEmpty(playerId)) {
            return;
        }
        PLAYER_ID_MAP.remove(playerId);
    }
}
