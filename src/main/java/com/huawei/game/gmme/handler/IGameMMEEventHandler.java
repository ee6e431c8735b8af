package com.huawei.game.gmme.handler;

import com.huawei.game.gmme.model.Message;
import com.huawei.game.gmme.model.VolumeInfo;

import java.util.List;

/**
 * 抽象事件回调接口
 */
public interface IGameMMEEventHandler {
    /**
     * 创建引擎回调
     *
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onCreate(int errCode, String errMsg);

    /**
     * 销毁引擎回调
     *
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onDestroy(int errCode, String errMsg);

    /**
     * 禁麦所有玩家回调
     *
     * @param roomId 房间ID
     * @param forbidUidList 所有真正被设置的玩家id列表
     * @param isForbidAll 是否为全员禁麦true表示全员禁麦，false表示全员解除禁麦
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onForbidAllPlayers(String roomId, List<String> forbidUidList, boolean isForbidAll, int errCode, String errMsg);

    /**
     * 禁麦指定用户回调
     *
     * @param roomId 房间ID
     * @param uid 玩家ID
     * @param isForbid 是否禁麦
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onForbidPlayer(String roomId, String uid, boolean isForbid, int errCode, String errMsg);

    /**
     * 加入国家房间回调
     *
     * @param roomId 房间ID
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onJoinNationalRoom(String roomId, int errCode, String errMsg);

    /**
     * 加入队伍房间回调
     *
     * @param roomId 房间ID
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onJoinTeamRoom(String roomId, int errCode, String errMsg);

    /**
     * 离开房间回调
     *
     * @param roomId 房间ID
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onLeaveRoom(String roomId, int errCode, String errMsg);

    /**
     * 禁言所有玩家回调
     *
     * @param roomId 房间ID
     * @param mutedUidList 所有真正被设置的玩家id列表
     * @param isMuteAll 是否为全员禁言true表示全员禁言，false表示全员解禁
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onMuteAllPlayers(String roomId, List<String> mutedUidList, boolean isMuteAll, int errCode, String errMsg);

    /**
     * 禁言指定用户回调
     *
     * @param roomId 房间ID
     * @param uid 玩家ID
     * @param isMute 是否为禁言
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onMutePlayer(String roomId, String uid, boolean isMute, int errCode, String errMsg);

    /**
     * 切换房间回调
     *
     * @param oldRoomId 老房间号
     * @param errCode 错误码
     * @param newRoomId 新房间号
     */
    void onSwitchRoom(String oldRoomId, int errCode, String newRoomId);

    /**
     * 转移房主回调
     *
     * @param roomId 房间ID
     * @param errCode 错误码
     * @param oldOwner 原房主ID
     */
    void onTransferOwner(String roomId, int errCode, String oldOwner);

    /**
     * 玩家上线回调
     *
     * @param roomId 房间ID
     * @param uid 玩家ID
     */
    void onPlayerOnline(String roomId, String uid);

    /**
     * 玩家下线回调
     *
     * @param roomId 房间ID
     * @param uid 玩家ID
     */
    void onPlayerOffline(String roomId, String uid);

    /**
     * 说话音量侦测回调
     *
     * @param speakers 说话人id数组
     */
    @Deprecated
    void onSpeakersDetection(List<String> speakers);

    /**
     * 说话音量侦测回调
     *
     * @param speakers 说话人id数组、音量
     */
    void onSpeakersDetectionEx(List<VolumeInfo> speakers);

    /**
     * 远端用户的麦克风状态回调
     *
     * @param roomId 房间id
     * @param remoteUid 远端用户的ID
     * @param volumMuted true表示关闭麦克风，false表示打开麦克风
     */
    void onRemoteMicroStateChanged(String roomId, String remoteUid, boolean volumMuted);

    /**
     * 收到消息回调
     *
     * @param message im消息对象
     */
    void onRecvMsg(Message message);

    /**
     * 发送消息回调
     *
     * @param message im消息对象
     */
    void onSendMsg(Message message);

    /**
     * 语音转文字回调
     *
     * @param text 文字
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onVoiceToText(String text, int errCode, String errMsg);

    /**
     * 加入聊天频道的回调
     *
     * @param channelId 频道ID
     * @param errCode 错误码
     * @param errmsg 错误信息
     */
    void onJoinChannel(String channelId, int errCode, String errmsg);

    /**
     * 离开聊天频道回调
     *
     * @param channelId 频道ID
     * @param errCode 错误码
     * @param errmsg 错误信息
     */
    void onLeaveChannel(String channelId, int errCode, String errmsg);

    /**
     * 频道被创建者禁止或允许发言时的回调
     *
     * @param channelId 频道ID
     * @param uids 受到影响的UID列表
     * @param isForbidden 频道禁止 还是 允许发言
     */
    void onForbiddenByOwner(String channelId, List<String> uids, boolean isForbidden);
}
