/*
 * Sends operation analytics events through HiAnalyticsUtil for the voice engine's main actions.
 * initHiAnalytics sets up reporting for the operation type with a collect URL and attaches common
 * properties: the SDK version and, when present, the player id. Each report method then logs a
 * debug line and sends one named event with a small ordered map whose "result" entry carries the
 * integer outcome.
 */
package com.huawei.game.gmme.internal.helper;

import android.text.TextUtils;

import com.huawei.game.common.utils.HiAnalyticsUtil;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.model.EngineCreateParams;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HaReportHelper {

    public static final String TAG = "HA_REPORT_HELPER";

    /**
     * Reads the context from params, so params must not be null. playerId is left out of the
     * common properties when null or empty, while mmsdkVersion is always put, even when null.
     */
    public static void initHiAnalytics(EngineCreateParams params, String collectUrl, String mmsdkVersion, String playerId) {
        HiAnalyticsUtil.initForOper(params.getContext(), HiAnalyticsUtil.LOG_LEVEL_INFO, collectUrl);

        Map<String, String> comProp = new HashMap<String, String>();
        comProp.put("mmsdkVersion", mmsdkVersion);
        if (!TextUtils.isEmpty(playerId)) {
            comProp.put("playerId", playerId);
        }
        HiAnalyticsUtil.setCommonProp(HiAnalyticsUtil.OPER_TYPE, comProp);
    }

    public static void reportCreateEngineEvent(int result) {
        LogUtil.d(TAG, "report create engine event.");
        // LinkedHashMap keeps insertion order, so keys reach onEvent in the order they are put
        // here, with "result" always present.
        LinkedHashMap<String, String> content = new LinkedHashMap<String, String>();
        content.put("result", String.valueOf(result));
        HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "createEngine", content);
    }

    /**
     * Optional fields are dropped when null or empty. For example, roomId "" with playerId "p1"
     * and result 0 sends {playerId=p1, result=0}.
     */
    public static void reportCreateOrJoinRoomEvent(String roomId, int result, String playerId) {
        LogUtil.d(TAG, "report create or join room event.");
        LinkedHashMap<String, String> content = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(playerId)) {
            content.put("playerId", playerId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            content.put("roomId", roomId);
        }
        content.put("result", String.valueOf(result));
        HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "joinOrCreateRoom", content);
    }

    public static void reportDestroyEngineEvent(int result) {
        LogUtil.d(TAG, "report destroy engine event.");
        LinkedHashMap<String, String> content = new LinkedHashMap<String, String>();
        content.put("result", String.valueOf(result));
        HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "destroyEngine", content);
    }

    public static void reportLeaveRoomEvent(int result) {
        LogUtil.d(TAG, "report leave room event.");
        LinkedHashMap<String, String> content = new LinkedHashMap<String, String>();
        content.put("result", String.valueOf(result));
        HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "leaveRoom", content);
    }

    /**
     * mute is sent as the text "true" or "false", ahead of result.
     */
    public static void reportMuteLocalAudioEvent(boolean isMute, int result) {
        LogUtil.d(TAG, "report mute local audio event.");
        LinkedHashMap<String, String> content = new LinkedHashMap<String, String>();
        content.put("mute", String.valueOf(isMute));
        content.put("result", String.valueOf(result));
        HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "muteLocal", content);
    }

    public static void reportMuteRemoteAudioEvent(String playerId, boolean isMute, int result) {
        LogUtil.d(TAG, "report mute remote audio event.");
        LinkedHashMap<String, String> content = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(playerId)) {
            content.put("playerId", playerId);
        }
        content.put("mute", String.valueOf(isMute));
        content.put("result", String.valueOf(result));
        HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "muteRemote", content);
    }

    public static void reportVoiceToTextEvent(int result) {
        LogUtil.d(TAG, "report voice to text event.");
        LinkedHashMap<String, String> content = new LinkedHashMap<String, String>();
        content.put("result", String.valueOf(result));
        HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "voiceToText", content);
    }
}
