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
     * Holds the engine only between create and destroy. It is null before initGME and after
     * destroyGME, and getGMEInstance hands that null straight to callers.
     */
    protected static GameMediaEngine mHwRtcEngine = null;

    public static void initGME(String openId) {

        // Drops any earlier engine first, so repeated initGME calls, including the one after a
        // permission grant, never leave two engines alive.
        destroyGME();

        EngineCreateParams engineCreateParams = new EngineCreateParams();
        engineCreateParams.setOpenId(openId);
        engineCreateParams.setContext(MainActivity.instance);
        engineCreateParams.setLogEnable(true);
        // getExternalCacheDir() returns null when external storage is unavailable, and toString()
        // then throws before any engine is created.
        engineCreateParams.setLogPath(MainActivity.instance.getExternalCacheDir().toString());
        engineCreateParams.setLogSize(10 * 1024);
        engineCreateParams.setCountryCode("CN");
        engineCreateParams.setAgcAppId("YOUR_AGC_APP_ID");
        engineCreateParams.setClientId("YOUR_CLIENT_ID");
        engineCreateParams.setClientSecret("YOUR_CLIENT_SECRET");
        engineCreateParams.setApiKey("YOUR_API_KEY");

        // Every forwarded callback is reposted with runOnGLThread, so the native QGmeSDK methods
        // run on the GL thread rather than on the thread the SDK calls from. The captured
        // parameters are effectively final, which lets the anonymous Runnables read them.
        mHwRtcEngine = GameMediaEngine.create(engineCreateParams, new IGameMMEEventHandler() {

            @Override
            public void onCreate(int code, String message) {
                Log.d(TAG, "onCreate : code=" + code + ", msg=" + message);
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

            // Message and channel events have empty bodies; the native side receives nothing for
            // them.
            @Override
            public void onSendMsg(Message msg) {

            }

            @Override
            public void onRecvMsg(Message msg) {

            }

            @Override
            public void onForbidAllPlayers(String s, List<String> list, boolean b, int i, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The native method takes a String, so the openId list is passed as a JSON
                        // array string, for example ["a","b"].
                        JSONArray array = new JSONArray(list);
                        QGmeSDK.sharedQGmeSDK().onForbidAllPlayers(s, array.toString(), b, i, s1);
                    }
                });
            }

            @Override
            public void onForbidPlayer(String s, String s1, boolean b, int i, String s2) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onForbidPlayer(s, s1, b, i, s2);
                    }
                });
            }

            @Override
            public void onForbiddenByOwner(String s, List<String> list, boolean b) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray array = new JSONArray(list);
                        QGmeSDK.sharedQGmeSDK().onForbiddenByOwner(s, array.toString(), b);
                    }
                });
            }

            @Override
            public void onJoinChannel(String s, int i, String s1) {

            }

            @Override
            public void onJoinNationalRoom(String s, int i, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onJoinNationalRoom(s, i, s1);
                    }
                });
            }

            @Override
            public void onJoinTeamRoom(String s, int i, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onJoinTeamRoom(s, i, s1);
                    }
                });
            }

            @Override
            public void onLeaveChannel(String s, int i, String s1) {

            }

            @Override
            public void onLeaveRoom(String s, int i, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onLeaveRoom(s, i, s1);
                    }
                });
            }

            @Override
            public void onMuteAllPlayers(String s, List<String> list, boolean b, int i, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray array = new JSONArray(list);
                        QGmeSDK.sharedQGmeSDK().onMuteAllPlayers(s, array.toString(), b, i, s1);
                    }
                });
            }

            @Override
            public void onMutePlayer(String s, String s1, boolean b, int i, String s2) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onMutePlayer(s, s1, b, i, s2);
                    }
                });
            }

            @Override
            public void onPlayerOffline(String s, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onPlayerOffline(s, s1);
                    }
                });
            }

            @Override
            public void onPlayerOnline(String s, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onPlayerOnline(s, s1);
                    }
                });
            }

            // The speaker list reaches native code as a JSON array string, like the other list
            // callbacks.
            @Override
            public void onSpeakersDetection(List<String> list) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray array = new JSONArray(list);
                        QGmeSDK.sharedQGmeSDK().onSpeakersDetection(array.toString());
                    }
                });
            }

            // The native side has no method for volumes or remote mic states; it receives nothing
            // for them.
            @Override
            public void onSpeakersDetectionEx(List<VolumeInfo> list) {

            }

            @Override
            public void onRemoteMicroStateChanged(String s, String s1, boolean b) {

            }

            @Override
            public void onSwitchRoom(String s, int i, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onSwitchRoom(s, i, s1);
                    }
                });
            }

            @Override
            public void onTransferOwner(String s, int i, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onTransferOwner(s, i, s1);
                    }
                });
            }

            @Override
            public void onVoiceToText(String s, int i, String s1) {
                MainActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        QGmeSDK.sharedQGmeSDK().onVoiceToText(s, i, s1);
                    }
                });
            }

        });
    }

    /**
     * GameMediaEngine.destroy() is static and is called only when an engine exists. Clearing the
     * field afterwards makes repeated calls harmless.
     */
    public static void destroyGME() {
        if (mHwRtcEngine != null) {
            GameMediaEngine.destroy();
            mHwRtcEngine = null;
        }
    }


    protected static GameMediaEngine getGMEInstance() {
        return mHwRtcEngine;
    }
}
