package com.huawei.game.gmme.internal.api;

import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.model.VoiceParam;

/**
 * Contract for the voice engine. Unlike the IM engine, init reports success only as a boolean.
 * Most operations return nothing, and the handler passed to init has a matching callback for each
 * one, such as onJoinTeamRoom or onMutePlayer, which carries the room ID, an error code and a
 * message. enableSpeakersDetection takes isEnable as a String, and interval is documented as a
 * multiple of 100 ms.
 */
public abstract class GameVoiceEngine {
    /**
     * 初始化Engine。
     *
     * @param params    初始化配置参数。
     * @param mIGameMMEEventHandler 事件处理回调。
     * @return true：初始化成功；false：初始化失败。
     */
    public abstract boolean init(EngineCreateParams params, IGameMMEEventHandler mIGameMMEEventHandler);

    /**
     * 销毁Engine
     */
    public abstract void destroy();

    /**
     * 加入大区房间，禁止重复加入。
     *
     * @param roomId    房间ID。
     * @param role      成员角色。
     */
    public abstract void joinNationalRoom(String roomId, int role);

    /**
     * 加入小队房间，禁止重复加入。
     *
     * @param roomId 房间ID。
     */
    public abstract void joinTeamRoom(String roomId);

    /**
     * 快速切房
     *
     * @param roomId    语音房间ID。
     */
    public abstract void switchRoom(String roomId);

    /**
     * 离开房间。
     *
     * @param roomId    房间ID。
     * @param accountId 用户ID。
     */
    public abstract void leaveRoom(String roomId, String accountId);

    /**
     * 根据房间ID获取房间信息对象
     *
     * @param roomId 房间id
     * @return Room 房间
     */
    public abstract Room getRoom(String roomId);

    /**
     * 麦克风开关，默认是开启的。
     *
     * @param open 是否开启麦克风。
     */
    public abstract int enableMic(boolean open);

    /**
     * 全员禁言
     *
     * @param roomId     房间ID。
     * @param forbidSpeak 是否禁言。
     */
    public abstract void muteAllPlayers(String roomId, boolean forbidSpeak);

    /**
     * 某人禁言
     *
     * @param roomId     房间ID。
     * @param accountId 用户ID。
     * @param forbidSpeak 是否禁言。
     */
    public abstract void mutePlayer(String roomId, String accountId, boolean forbidSpeak);

    /**
     * 全员禁麦
     *
     * @param roomId     房间ID。
     * @param forbidOpenMic 是否禁麦。
     */
    public abstract void forbidAllPlayers(String roomId, boolean forbidOpenMic);

    /**
     * 某人禁麦
     *
     * @param roomId     房间ID。
     * @param accountId 用户ID。
     * @param forbidOpenMic 是否禁麦。
     */
    public abstract void forbidPlayer(String roomId, String accountId, boolean forbidOpenMic);

    /**
     * 转移房主
     *
     * @param roomId           房间ID。
     * @param newRoomOwnerAccountId 房主转交的新房主ID。
     */
    public abstract void transferOwner(String roomId, String newRoomOwnerAccountId);

    /**
     * 语音转文字
     *
     * @param voiceParam 语音转文字参数
     */
    public abstract void startRecordAudioToText(VoiceParam voiceParam);

    /**
     * 取消语音转文字
     */
    public abstract void stopRecordAudioToText();

    /**
     * 是否开启谁正在说话内容提示
     *
     * @param isEnable 是否开启
     * @param interval 时间间隔，100ms的整数倍
     */
    public abstract void enableSpeakersDetection(String isEnable, final int interval);
}
