/*
 * Owns the process-wide GameMediaEngine and relays the engine events it handles to the native
 * methods of QGmeSDK. initGME first tears down any existing engine, then fills EngineCreateParams
 * with the open id, the activity context, logging to the external cache directory, the region and
 * the credentials, and creates the engine with an anonymous event handler. Each forwarding
 * callback reposts its work to the game's GL thread with runOnGLThread, so native code receives
 * events on that thread. List arguments become JSON array strings because the native methods take
 * plain strings. QGmeSDK reaches the engine through getGMEInstance, which is null before initGME
 * and after destroyGME.
 */
package com.privolin.game.utils.gmeSDK;

import android.util.Log;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.Message;
import com.huawei.game.gmme.model.VolumeInfo;
import com.privolin.game.main.MainActivity;

import java.util.List;

import org.json.JSONArray;

/**
 * 华为GME
 */
public class HuaweiGME {

    private static final String TAG = "QGME";

    /**
     * Static, so one engine is held per process. It is null until initGME assigns it and again
     * after destroyGME.
     */
    protected static GameMediaEngine mHwRtcEngine = null;

    /**
     * Repeated calls replace the engine because destroyGME runs first, so a new create never
     * happens while an old engine is still held in the field.
     */
    public static void initGME(String openId) {

        destroyGME();

        EngineCreateParams engineCreateParams = new EngineCreateParams();
        engineCreateParams.setOpenId(openId);
        engineCreateParams.setContext(MainActivity.instance);
        engineCreateParams.setLogEnable(true);
        // Requires external storage, since getExternalCacheDir returns null when it is unavailable
        // and toString would then throw.
        engineCreateParams.setLogPath(MainActivity.instance.getExternalCacheDir().toString());
        // 10 * 1024 evaluates to 10240, in whatever unit setLogSize uses.
        engineCreateParams.setLogSize(10 * 1024);
        engineCreateParams.setCountryCode("CN");
        engineCreateParams.setAgcAppId("YOUR_AGC_APP_ID");
        engineCreateParams.setClientId("YOUR_CLIENT_ID");
        engineCreateParams.setClientSecret("YOUR_CLIENT_SECRET");
        engineCreateParams.setApiKey("YOUR_API_KEY");

        // The handler below receives the engine's events, and the result of creation itself comes
        // back through onCreate as a code and message.
        mHwRtcEngine = GameMediaEngine.create(engineCreateParams, new IGameMMEEventHandler() {

            @Override
            public void onCreate(int code, String message) {
                Log.d(TAG, "onCreate : code=" + code + ", msg=" + message);
                // runOnGLThread moves the native call onto the game's GL thread. The anonymous
                // Runnable can read code and message only because those parameters are effectively
                // final.
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onCreate(code, message);
                    }
                });
            }

            @Override
            public void onDestroy(int code, String message) {
                Log.d(TAG, "onDestroy : msg=" + message);
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onDestroy(code, message);
                    }
                });
            }

            // Send and receive message events are not forwarded, because QGmeSDK declares no
            // native method for them.
            @Override
            public void onSendMsg(Message msg) {

            }

            @Override
            public void onRecvMsg(Message msg) {

            }

            @Override
            public void onForbidAllPlayers(String roomId, List<String> openIds, boolean isForbidden, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // new JSONArray(List) adds each open id as a string element, so a list of
                        // "a" and "b" reaches native code as the text ["a","b"].
                        JSONArray array = new JSONArray(openIds);
                        QGmeSDK.sharedQGmeSDK().onForbidAllPlayers(roomId, array.toString(), isForbidden, code, message);
                    }
                });
            }

            @Override
            public void onForbidPlayer(String roomId, String openId, boolean isForbidden, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onForbidPlayer(roomId, openId, isForbidden, code, message);
                    }
                });
            }

            @Override
            public void onForbiddenByOwner(String roomId, List<String> openIds, boolean isForbidden) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray array = new JSONArray(openIds);
                        QGmeSDK.sharedQGmeSDK().onForbiddenByOwner(roomId, array.toString(), isForbidden);
                    }
                });
            }

            // Channel join and leave events are dropped, because only the room-level events have
            // native counterparts in QGmeSDK.
            @Override
            public void onJoinChannel(String channelId, int code, String message) {

            }

            @Override
            public void onJoinNationalRoom(String roomId, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onJoinNationalRoom(roomId, code, message);
                    }
                });
            }

            @Override
            public void onJoinTeamRoom(String roomId, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onJoinTeamRoom(roomId, code, message);
                    }
                });
            }

            @Override
            public void onLeaveChannel(String channelId, int code, String message) {

            }

            @Override
            public void onLeaveRoom(String roomId, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onLeaveRoom(roomId, code, message);
                    }
                });
            }

            @Override
            public void onMuteAllPlayers(String roomId, List<String> openIds, boolean isMuted, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray array = new JSONArray(openIds);
                        QGmeSDK.sharedQGmeSDK().onMuteAllPlayers(roomId, array.toString(), isMuted, code, message);
                    }
                });
            }

            @Override
            public void onMutePlayer(String roomId, String openId, boolean isMuted, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onMutePlayer(roomId, openId, isMuted, code, message);
                    }
                });
            }

            @Override
            public void onPlayerOffline(String roomId, String openId) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onPlayerOffline(roomId, openId);
                    }
                });
            }

            @Override
            public void onPlayerOnline(String roomId, String openId) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onPlayerOnline(roomId, openId);
                    }
                });
            }

            // Converted like the open-id lists above, so native code receives one JSON array
            // string of the speaker entries.
            @Override
            public void onSpeakersDetection(List<String> speakers) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray array = new JSONArray(speakers);
                        QGmeSDK.sharedQGmeSDK().onSpeakersDetection(array.toString());
                    }
                });
            }

            // The native side has no method for volumes or remote mic states; it receives nothing
            // for them.
            @Override
            public void onSpeakersDetectionEx(List<VolumeInfo> speakers) {

            }

            @Override
            public void onRemoteMicroStateChanged(String roomId, String openId, boolean isMuted) {

            }

            @Override
            public void onSwitchRoom(String roomId, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onSwitchRoom(roomId, code, message);
                    }
                });
            }

            @Override
            public void onTransferOwner(String roomId, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onTransferOwner(roomId, code, message);
                    }
                });
            }

            @Override
            public void onVoiceToText(String transcriptionId, int code, String message) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onVoiceToText(transcriptionId, code, message);
                    }
                });
            }

        });
    }

    /**
     * GameMediaEngine.destroy is static and takes no instance. The null check on the field is what
     * keeps it from running when this class created no engine.
     */
    public static void destroyGME() {
        if (mHwRtcEngine != null) {
            GameMediaEngine.destroy();
            // After this, getGMEInstance returns null until the next initGME, so QGmeSDK engine
            // calls have no engine to use.
            mHwRtcEngine = null;
        }
    }


    /**
     * Protected, and therefore visible within the package, where QGmeSDK uses it for every
     * per-instance engine call.
     */
    protected static GameMediaEngine getGMEInstance() {
        return mHwRtcEngine;
    }
}
