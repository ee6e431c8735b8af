/*
 * No-op voice engine used when no real voice engine is available. Every method only writes a
 * warning log naming the method under TAG, holds no state and reaches no voice service, so calls
 * in any order are harmless. Results are fixed: init returns false so callers can detect the
 * missing engine, getRoom returns a new empty Room, and enableMic returns 0.
 */
package com.huawei.game.gmme.internal.api.nullimpl;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameVoiceEngine;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.model.VoiceParam;

/**
 * 客户没有集成voice相关jar 或者未导入jar时  用该空实现
 */
public class GameVoiceEngineNullImpl extends GameVoiceEngine {
    public static final String TAG = "GameVoiceEngineNullImpl";

    @Override
    public boolean init(EngineCreateParams params, IGameMMEEventHandler mIGameMMEEventHandler) {
        LogUtil.w(TAG, "init");
        // false signals initialization failure under the boolean contract of GameVoiceEngine.init.
        return false;
    }

    @Override
    public void destroy() {
        LogUtil.w(TAG, "destroy");
    }

    @Override
    public void joinNationalRoom(String roomId, int role) {
        LogUtil.w(TAG, "joinNationalRoom");
    }

    @Override
    public void joinTeamRoom(String roomId) {
        LogUtil.w(TAG, "joinTeamRoom");
    }

    @Override
    public void switchRoom(String toRoomId) {
        LogUtil.w(TAG, "switchRoom");
    }

    @Override
    public void leaveRoom(String roomId, String accountId) {
        LogUtil.w(TAG, "leaveRoom");
    }

    @Override
    public Room getRoom(String roomId) {
        LogUtil.w(TAG, "getRoom");
        // A new Room on each call instead of null, so callers can read it directly; it is not tied
        // to roomId.
        return new Room();
    }

    @Override
    public int enableMic(boolean open) {
        LogUtil.w(TAG, "enableMic");
        // Returns 0 without touching any microphone, whatever the value of open.
        return 0;
    }

    @Override
    public void muteAllPlayers(String roomId, boolean forbidSpeak) {
        LogUtil.w(TAG, "muteAllPlayers");
    }

    @Override
    public void mutePlayer(String roomId, String accountId, boolean forbidSpeak) {
        LogUtil.w(TAG, "mutePlayer");
    }

    @Override
    public void forbidAllPlayers(String roomId, boolean forbidOpenMic) {
        LogUtil.w(TAG, "forbidAllPlayers");
    }

    @Override
    public void forbidPlayer(String roomId, String accountId, boolean forbidOpenMic) {
        LogUtil.w(TAG, "forbidPlayer");
    }

    @Override
    public void transferOwner(String roomId, String newRoomOwnerAccountId) {
        LogUtil.w(TAG, "transferOwner");
    }

    @Override
    public void enableSpeakersDetection(final String isEnable, final int interval) {
        // isEnable and interval are ignored, and with no handler held, no speaker-detection
        // callbacks can follow from this call.
        LogUtil.w(TAG, "enableSpeakersDetection");
    }

    @Override
    public void startRecordAudioToText(VoiceParam param) {
        LogUtil.w(TAG, "startRecordAudioToText");
    }

    @Override
    public void stopRecordAudioToText() {
        LogUtil.w(TAG, "stopRecordAudioToText");
    }
}
