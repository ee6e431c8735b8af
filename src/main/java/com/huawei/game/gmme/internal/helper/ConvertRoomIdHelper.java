/*
 * Translates room ids between the form used internally and the form shown to users. Two maps are
 * kept as mirror images, and an id with no mapping passes through unchanged.
 */
package com.huawei.game.gmme.internal.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * roomId转换表
 *
 */

public class ConvertRoomIdHelper {

    // 内部roomId -> 外部暴露给用户的roomId
    public static Map<String, String> innerToOuterRoomIdMap = new HashMap<>();

    // 外部roomId -> 内部房间Id
    public static Map<String, String> outerToInnerRoomIdMap = new HashMap<>();

    public static void clearRoomIdMap() {
        innerToOuterRoomIdMap.clear();
        outerToInnerRoomIdMap.clear();
    }

    /**
     * Both directions are written together, so each lookup can find the pair.
     */
    public static void putInnerOuterRoomId(String innerRoomId, String outerRoomId) {
        innerToOuterRoomIdMap.put(innerRoomId, outerRoomId);
        outerToInnerRoomIdMap.put(outerRoomId, innerRoomId);
    }

    public static String getOuterRoomId(String innerRoomId) {
        String roomId = innerToOuterRoomIdMap.get(innerRoomId);
        // An unmapped id is returned as given, e.g. getOuterRoomId("r1") returns "r1" when no
        // mapping exists for it.
        return roomId != null ? roomId : innerRoomId;
    }

    public static String getInnerRoomId(String outerRoomId) {
        // The same fallback applies in this direction.
        String roomId = outerToInnerRoomIdMap.get(outerRoomId);
        return roomId != null ? roomId : outerRoomId;
    }
}
