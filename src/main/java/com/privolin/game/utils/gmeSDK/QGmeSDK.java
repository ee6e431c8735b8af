/*
 * Static facade that native game code calls to drive the voice engine, and the receiver of engine
 * events coming back. initGME stores the open id, then either creates the engine through HuaweiGME
 * or asks for permissions, with onRequestPermissionsResult finishing the setup later. Most other
 * methods pass straight to the engine held by HuaweiGME, so initGME must have created it first.
 * Their results return asynchronously through the native methods of the lazily created shared
 * instance, while getRoom answers synchronously with a JSON string.
 */
package com.privolin.game.utils.gmeSDK;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.model.Player;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.model.VoiceParam;
import com.privolin.game.main.MainActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QGmeSDK {

    /**
     * Created on the first call to sharedQGmeSDK(). HuaweiGME reaches it from runnables posted to
     * the GL thread.
     */
    public static QGmeSDK sharedQGmeSDK = null;

    /**
     * Keeps the open id across the asynchronous permission prompt, so onRequestPermissionsResult
     * can finish initialization with it.
     */
    static String curOpenId;

    /**
     * Implemented in native code, and HuaweiGME invokes these on the GL thread. Parameters named
     * openIds arrive as JSON array strings.
     */
    public native void onCreate(int code, String message);

    public native void onDestroy(int code, String message);

    public native void onForbidAllPlayers(String roomId, String openIds, boolean isForbidden, int code, String message);

    public native void onForbidPlayer(String roomId, String openId, boolean isForbidden, int code, String message);

    public native void onForbiddenByOwner(String roomId, String openIds, boolean isForbidden);

    public native void onJoinNationalRoom(String roomId, int code, String message);

    public native void onJoinTeamRoom(String roomId, int code, String message);

    public native void onLeaveRoom(String roomId, int code, String message);

    public native void onMuteAllPlayers(String roomId, String openIds, boolean isMuted, int code, String message);

    public native void onMutePlayer(String roomId, String openId, boolean isMuted, int code, String message);

    public native void onPlayerOffline(String roomId, String openId);

    public native void onPlayerOnline(String roomId, String openId);

    public native void onSpeakersDetection(String openIds);

    public native void onSwitchRoom(String roomId, int code, String message);

    public native void onTransferOwner(String roomId, int code, String message);

    public native void onVoiceToText(String transcriptionId, int code, String message);

    /**
     * The instance has no fields, so it serves only as the receiver for the native callbacks.
     */
    public static QGmeSDK sharedQGmeSDK() {
        if (sharedQGmeSDK == null) {
            sharedQGmeSDK = new QGmeSDK();
        }
        return sharedQGmeSDK;
    }

    /**
     * Only RECORD_AUDIO is checked, although requestPermissions asks for three permissions. Below
     * API 23 permissions are granted at install, and checkSelfPermission is unavailable.
     */
    public static boolean checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int result = MainActivity.getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public static void initGME(String openId) {
        curOpenId = openId;
        // Without permission the engine is not created here; requestPermissions shows the prompt
        // and onRequestPermissionsResult resumes the setup.
        if (checkPermissions()) {
            HuaweiGME.initGME(openId);
        } else {
            requestPermissions();
        }
    }

    public static void destroyGME() {
        HuaweiGME.destroyGME();
    }

    public static String getVersion() {
        return GameMediaEngine.getVersion();
    }


    /**
     * The language code travels inside a VoiceParam, and the text arrives later through
     * onVoiceToText along with a transcription id.
     */
    public static void startRecordAudioToText(String languageCode) {
        VoiceParam voiceParam = new VoiceParam();
        voiceParam.languageCodeSet(languageCode);
        HuaweiGME.getGMEInstance().startRecordAudioToText(voiceParam);
    }

    public static void stopRecordAudioToText() {
        HuaweiGME.getGMEInstance().stopRecordAudioToText();
    }

    /**
     * Like the other void pass-through methods, the outcome arrives later through the matching
     * callback, here onJoinNationalRoom.
     */
    public static void joinNationalRoom(String roomId, int rolePlayerType) {
        HuaweiGME.getGMEInstance().joinNationalRoom(roomId, rolePlayerType);
    }

    public static void joinTeamRoom(String roomId) {
        HuaweiGME.getGMEInstance().joinTeamRoom(roomId);
    }

    public static void leaveRoom(String roomId, String playerId) {
        HuaweiGME.getGMEInstance().leaveRoom(roomId, playerId);
    }

    /**
     * Returns a JSON object with roomId, roomStatus, ownerId and roomType, plus a players array
     * whose entries each hold openId, forbiddenStatus and roleType. If getRoom returns null, the
     * first getter throws.
     */
    public static String getRoom(String roomId) {
        Room result = HuaweiGME.getGMEInstance().getRoom(roomId);
        JSONObject object = new JSONObject();
        // A JSONException here skips the remaining room fields, but the players array is still
        // built and added.
        try {
            object.put("roomId", result.getRoomId());
            object.put("roomStatus", result.getRoomStatus());
            object.put("ownerId", result.getOwnerId());
            object.put("roomType", result.getRoomType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<Player> list = result.getPlayers();
        JSONArray array = new JSONArray();
        // A null player list still produces a players key, holding an empty array.
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                Player player = list.get(i);
                JSONObject playerObject = new JSONObject();
                try {
                    playerObject.put("openId", player.getOpenId());
                    playerObject.put("forbiddenStatus", player.getIsForbidden());
                    playerObject.put("roleType", player.getRoleType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(playerObject);
            }
        }
        try {
            object.put("players", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Returns -1 without touching the engine when RECORD_AUDIO is not granted, and otherwise
     * returns the engine's own result code.
     */
    public static int enableMic(boolean isEnable) {
        if (checkPermissions()) {
            return HuaweiGME.getGMEInstance().enableMic(isEnable);
        } else {
            return -1;
        }
    }

    public static void transferOwner(String roomId, String openId) {
        HuaweiGME.getGMEInstance().transferOwner(roomId, openId);
    }

    public static void switchRoom(String roomId) {
        HuaweiGME.getGMEInstance().switchRoom(roomId);
    }

    /**
     * seatStatus is passed through as the engine's mute flag, and the result comes back through
     * onMuteAllPlayers.
     */
    public static void muteAllPlayers(String roomId, boolean seatStatus) {
        HuaweiGME.getGMEInstance().muteAllPlayers(roomId, seatStatus);
    }

    public static void mutePlayer(String roomId, String openId, boolean forbiddenStatus) {
        HuaweiGME.getGMEInstance().mutePlayer(roomId, openId, forbiddenStatus);
    }

    public static void forbidPlayer(String roomId, String openId, boolean forbiddenStatus) {
        HuaweiGME.getGMEInstance().forbidPlayer(roomId, openId, forbiddenStatus);
    }

    public static void enableSpeakersDetection(String roomId, int intervalMs) {
        HuaweiGME.getGMEInstance().enableSpeakersDetection(roomId, intervalMs);
    }

    /**
     * Request code 1 must match the check in onRequestPermissionsResult, which also expects
     * RECORD_AUDIO first in this array.
     */
    public static void requestPermissions() {
        MainActivity.instance.requestPermissions(new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.BLUETOOTH
                },
                1);
    }

    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A cancelled permission request delivers empty arrays
        if (requestCode == 1 && permissions.length > 0 && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
            // Calls HuaweiGME.initGME directly rather than initGME, so the permission check and
            // prompt are not run again.
            HuaweiGME.initGME(curOpenId);
        }
    }

}
