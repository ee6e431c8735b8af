/*
 * Holds the string keys used for analytics reporting. Event lists event names and the parameter
 * keys attached to them, and Prop lists property names.
 */
package com.huawei.game.common.constants;

public class HiAnalyticsConstants {

    /**
     * EVENT_* constants name events, and EVENT_PARAM_* constants name the fields reported with
     * them.
     */
    public interface Event {
        String EVENT_AUDIO_INFO = "audioInfo";
        String EVENT_CREATE_ENGINE = "createEngine";
        String EVENT_CREATE_OR_JOIN_ROOM = "joinOrCreateRoom";
        String EVENT_DESTROY_ENGINE = "destroyEngine";
        String EVENT_LEAVE_ROOM = "leaveRoom";
        String EVENT_MUTE_ALL_REMOTE = "muteAllRemote";
        String EVENT_MUTE_LOCAL = "muteLocal";
        String EVENT_MUTE_REMOTE = "muteRemote";
        String EVENT_NETWORK_QUALITY = "networkQuality";
        String EVENT_PARAM_DOWN_NETWORK_QUALITY = "downNetworkQuality";
        String EVENT_PARAM_DOWN_PLAYER_ID = "downPlayerId";
        String EVENT_PARAM_LOCAL_PACKET_LOSS = "localPacketLoss";
        String EVENT_PARAM_METHOD_RESULT = "result";
        String EVENT_PARAM_MUTE = "mute";
        String EVENT_PARAM_PLAYER_ID = "playerId";
        String EVENT_PARAM_REMOTE_PACKET_LOSS = "remotePacketLoss";
        String EVENT_PARAM_REMOTE_PLAYER_ID = "remotePlayerId";
        String EVENT_PARAM_ROOM_ID = "roomId";
        String EVENT_PARAM_UP_NETWORK_QUALITY = "upNetworkQuality";
        String EVENT_PARAM_UP_PLAYER_ID = "upPlayerId";
        String EVENT_PARAM_VOICE_TO_TEXT = "voiceToText";
    }

    /**
     * PROP_PLAYER_ID has the same value, "playerId", as EVENT_PARAM_PLAYER_ID.
     */
    public interface Prop {
        String PROP_MMSDK_VERSION = "mmsdkVersion";
        String PROP_PLAYER_ID = "playerId";
    }
}
