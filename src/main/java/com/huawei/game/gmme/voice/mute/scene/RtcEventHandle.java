/*
 * Receives engine-wide RTC callbacks by extending IHRTCEngineEventHandler. Unlike the per-room
 * proxy, it fetches the game handler from GameVoiceEngineImpl on each call and skips forwarding
 * when that handler is null. Audio and network quality stats go to DataReporter after the base
 * class handling runs. Remote user online, offline and speaker events are forwarded to the game.
 * Connection, error, local audio and remote audio state changes are only logged at debug level.
 */
package com.huawei.game.gmme.voice.mute.scene;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.report.DataReporter;
import com.huawei.rtc.IHRTCEngineEventHandler;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.allplatform.HRTCEnums;

import java.util.ArrayList;
import java.util.List;

/**
 * IHRTCEngine的回调类
 *
 */
public class RtcEventHandle extends IHRTCEngineEventHandler {
    /**
     * Reports one list of quality stats; localFlag marks whether the list describes the local
     * user.
     */
    private void dispatchQualityStats(List<HRTCQualityInfo> infos, boolean localFlag) {
        DataReporter.getInstance().reportNetworkQuality(infos, localFlag);
    }

    /**
     * 音频统计回调
     */
    @Override
    public void onAudioStatsNotify(List<HRTCLocalAudioStats> localAudioStats,
                                   List<HRTCRemoteAudioStats> remoteAudioStats) {
        // Base class handling runs first, then the stats are reported.
        super.onAudioStatsNotify(localAudioStats, remoteAudioStats);
        DataReporter.getInstance().reportAudioStats(localAudioStats, remoteAudioStats);
    }

    /**
     * RTC连接状态回调
     *
     * @param connStateTypes 连接状态
     */
    @Override
    public void onConnectionChangedNotify(HRTCEnums.HRTCConnStateTypes connStateTypes,
                                          HRTCEnums.HRTCConnChangeReason connChangeReason, String description) {
        LogUtil.d("RtcEventHandle", "Handler onConnectionChangedNotify connStateTypes : " + connStateTypes
            + "connChangeReason : " + connChangeReason + "description : " + description);
    }

    /**
     * 房间报错回调
     *
     * @param code 错误码
     */
    @Override
    public void onError(int code, String msg) {
        LogUtil.d("RtcEventHandle", "Handler onWarning code : " + code + "msg:" + msg);
    }

    /**
     * 本地音频状态改变的回调
     *
     * @param state 新状态
     * @param reason 变更原因
     */
    @Override
    public void onLocalAudioStateChangedNotify(HRTCEnums.HRTCLocalAudioStreamState state,
                                               HRTCEnums.HRTCLocalAudioStreamStateReason reason) {
        LogUtil.d("RtcEventHandle", "Handler onLocalAudioStateChangedNotify state : "
                + state + "reason : " + reason);
    }

    /**
     * 网络状态信息上报
     *
     * @param localStats 用户本身的网络状态
     * @param remoteStats 其他用户网络状态
     */
    @Override
    public void onNetworkQualityNotify(List<HRTCQualityInfo> localStats, List<HRTCQualityInfo> remoteStats) {
        // The superclass sees the stats first; local and remote lists are then reported
        // separately, local first.
        super.onNetworkQualityNotify(localStats, remoteStats);
        dispatchQualityStats(localStats, true);
        dispatchQualityStats(remoteStats, false);
    }

    /**
     * 远端音频状态改变的回调
     *
     * @param roomId 房间ID
     * @param userId 话机ID
     * @param state 新状态
     * @param reason 变更原因
     */
    @Override
    public void onRemoteAudioStateChangedNotify(String roomId, String userId,
                                                HRTCEnums.HRTCRemoteAudioStreamState state,
                                                HRTCEnums.HRTCRemoteAudioStreamStateReason reason) {
        LogUtil.d("RtcEventHandle", "Handler onRemoteAudioStateChangedNotify roomId : " + roomId
            + "userId:" + userId + "state : " + state + "reason : " + reason);
    }

    /**
     * 用户下线回调
     *
     * @param roomId 房间ID
     * @param userId 话机ID
     * @param reason 具体的下线原因
     */
    @Override
    public void onRemoteUserOffline(String roomId, String userId, int reason) {
        LogUtil.d("RtcEventHandle", "Handler onRemoteUserOnline roomId : " + roomId
            + "userId:" + userId + "reason : " + reason);
        // The handler is read fresh from the engine each time, and the event is dropped if none is
        // set. The raw RTC user id is passed on without conversion to an open id.
        IGameMMEEventHandler eventHandler = GameVoiceEngineImpl.getInstance().getGmmeEventHandler();
        if (eventHandler != null) {
            eventHandler.onPlayerOffline(roomId, userId);
        }
    }

    /**
     * 用户上线回调
     *
     * @param roomId 房间ID
     * @param userId 话机ID
     * @param userName 用户名称
     */
    @Override
    public void onRemoteUserOnline(String roomId, String userId, String userName) {
        LogUtil.d("RtcEventHandle", "Handler onRemoteUserOnline roomId : " + roomId
            + "userId:" + userId + "userName : " + userName);
        // Same lookup as for offline: no handler means the event is only logged, and the user id
        // is passed unconverted.
        IGameMMEEventHandler eventHandler = GameVoiceEngineImpl.getInstance().getGmmeEventHandler();
        if (eventHandler != null) {
            eventHandler.onPlayerOnline(roomId, userId);
        }
    }

    /**
     * 回调说话人的音量大小
     *
     * @param speakers 音量结构体信息
     * @param totalVolume 混响后的音量大小
     */
    @Override
    public void onUserVolumeStatsNotify(List<HRTCVolumeInfo> speakers, int totalVolume) {
        List<String> speakerIds = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // Only nonzero volumes count as speakers. Ids stay as raw RTC user ids, unlike the
        // per-room proxy, which converts them to open ids and also reports volumes.
        for (HRTCVolumeInfo item : speakers) {
            if (item.getVolume() != 0) {
                speakerIds.add(item.getUserId());
                stringBuilder.append(item.getUserId());
                stringBuilder.append(" ");
            }
        }
        // The speaker list is forwarded even when empty, so the game can receive an empty list
        // when nobody is speaking.
        IGameMMEEventHandler eventHandler = GameVoiceEngineImpl.getInstance().getGmmeEventHandler();
        if (eventHandler != null) {
            eventHandler.onSpeakersDetection(speakerIds);
        }
        // Logs the speaking ids, each followed by a space; the line is empty when nobody spoke.
        LogUtil.d("RtcEventHandle", stringBuilder.toString());
    }
}
