/*
 * Wraps the application's event handler and forwards each callback to it, rewriting room
 * identifiers on the way. Every voice-room callback, including the mute, forbid and owner
 * callbacks whose parameter is named for a channel, passes its first argument through
 * ConvertRoomIdHelper.getOuterRoomId before delegating. IM channel callbacks, messages, speaker
 * lists and voice-to-text results pass through unchanged. No state is held besides the delegate,
 * and no threading is added, so each callback runs on whatever thread invoked it.
 */
package com.huawei.game.gmme.internal.handler;

import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.helper.ConvertRoomIdHelper;
import com.huawei.game.gmme.model.Message;
import com.huawei.game.gmme.model.VolumeInfo;

import java.util.List;

/**
 * 内部回调处理
 */
public class GameMMEEventInnerHandler implements IGameMMEEventHandler {
    /**
     * Receives every forwarded callback; it must be non-null because each method dereferences it
     * without a check.
     */
    public final IGameMMEEventHandler delegate;

    public GameMMEEventInnerHandler(IGameMMEEventHandler handler) {
        delegate = handler;
    }

    @Override
    public void onVoiceToText(String voiceToText, int error, String reqId) {
        delegate.onVoiceToText(voiceToText, error, reqId);
    }

    @Override
    public void onCreate(int code, String msg) {
        delegate.onCreate(code, msg);
    }

    @Override
    public void onDestroy(int code, String msg) {
        delegate.onDestroy(code, msg);
    }

    @Override
    public void onJoinChannel(String channelName, int code, String msg) {
        // IM channel names are forwarded as given, unlike voice room numbers, which are converted.
        delegate.onJoinChannel(channelName, code, msg);
    }

    @Override
    public void onJoinNationalRoom(String roomNumber, int code, String msg) {
        // Only the room identifier is converted; the result code and message reach the delegate as
        // received.
        delegate.onJoinNationalRoom(ConvertRoomIdHelper.getOuterRoomId(roomNumber), code, msg);
    }

    @Override
    public void onJoinTeamRoom(String roomNumber, int code, String msg) {
        delegate.onJoinTeamRoom(ConvertRoomIdHelper.getOuterRoomId(roomNumber),code,msg);
    }

    @Override
    public void onLeaveChannel(String channelName, int code, String msg) {
        delegate.onLeaveChannel(channelName, code, msg);
    }

    @Override
    public void onLeaveRoom(String roomNumber, int code, String msg) {
        delegate.onLeaveRoom(ConvertRoomIdHelper.getOuterRoomId(roomNumber),code,msg);
    }

    @Override
    public void onSwitchRoom(String roomNumber, int error, String msg) {
        delegate.onSwitchRoom(ConvertRoomIdHelper.getOuterRoomId(roomNumber),error,msg);
    }

    @Override
    public void onPlayerOnline(String roomNumber, String openId) {
        delegate.onPlayerOnline(ConvertRoomIdHelper.getOuterRoomId(roomNumber), openId);
    }

    @Override
    public void onPlayerOffline(String roomNumber, String openId) {
        delegate.onPlayerOffline(ConvertRoomIdHelper.getOuterRoomId(roomNumber), openId);
    }

    @Override
    public void onSpeakersDetection(List<String> speakers) {
        // The speaker list is passed as the same List reference, so the delegate sees any later
        // changes the caller makes to it.
        delegate.onSpeakersDetection(speakers);
    }

    @Override
    public void onSpeakersDetectionEx(List<VolumeInfo> speakers) {
        delegate.onSpeakersDetectionEx(speakers);
    }

    @Override
    public void onMuteAllPlayers(String channelNumber, List<String> players, boolean isMuted, int error, String msg) {
        // Although the parameter is named for a channel, it is treated as a room number and
        // converted; the players list is forwarded as the same reference.
        delegate.onMuteAllPlayers(ConvertRoomIdHelper.getOuterRoomId(channelNumber), players,
            isMuted, error, msg);
    }

    @Override
    public void onMutePlayer(String roomNumber, String openId, boolean isMuted, int error, String msg) {
        delegate.onMutePlayer(ConvertRoomIdHelper.getOuterRoomId(roomNumber), openId, isMuted, error, msg);
    }

    @Override
    public void onForbidPlayer(String roomNumber, String openId, boolean isMuted, int error, String msg) {
        delegate.onForbidPlayer(ConvertRoomIdHelper.getOuterRoomId(roomNumber), openId, isMuted, error, msg);
    }

    @Override
    public void onForbidAllPlayers(String channelNumber, List<String> players, boolean isMuted, int error,
                                   String msg) {
        delegate.onForbidAllPlayers(ConvertRoomIdHelper.getOuterRoomId(channelNumber), players,
            isMuted, error, msg);
    }

    @Override
    public void onForbiddenByOwner(String channelNumber, List<String> players, boolean isMuted) {
        // Also converted, so an owner-imposed forbid is reported with the same outer room id as
        // the other room callbacks.
        delegate.onForbiddenByOwner(ConvertRoomIdHelper.getOuterRoomId(channelNumber), players, isMuted);
    }

    @Override
    public void onTransferOwner(String roomNumber, int error, String msg) {
        delegate.onTransferOwner(ConvertRoomIdHelper.getOuterRoomId(roomNumber), error, msg);
    }

    @Override
    public void onRecvMsg(Message imMsg) {
        // The Message object is forwarded as received, with no identifier conversion.
        delegate.onRecvMsg(imMsg);
    }

    @Override
    public void onSendMsg(Message imMsg) {
        delegate.onSendMsg(imMsg);
    }

    @Override
    public void onRemoteMicroStateChanged(String roomNumber, String accountID, boolean enabled) {
        // accountID and enabled pass through; only the room number is converted.
        delegate.onRemoteMicroStateChanged(ConvertRoomIdHelper.getOuterRoomId(roomNumber),accountID,enabled);
    }
}
