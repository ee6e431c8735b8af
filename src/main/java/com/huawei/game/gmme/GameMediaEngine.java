package com.huawei.game.gmme;

import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.GameMediaEngineImpl;
import com.huawei.game.gmme.internal.api.GameIMEngine;
import com.huawei.game.gmme.internal.api.GameVoiceEngine;
import com.huawei.game.gmme.model.ChannelInfo;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.model.VoiceParam;

/**
 * Entrance class of real-time voice function SDK
 *
 */
public abstract class GameMediaEngine {
    /**
     * MME sdk version
     */
    public static final String VERSION = "1.7.1.304";

    /**
     * SDK operating environment
     */
    public static GameIMEngine imEngine;
    /**
     * imEngine and voiceEngine stay null until initImEngine or initVoiceRoom assigns them. Those
     * assignments are not synchronized, unlike create and destroy.
     */
    public static GameVoiceEngine voiceEngine;

    /**
     * create real-time voice SDK instance
     *
     * @param engineCreateParams initialization parameters related to engine creation
     * @param eventHandler       object instance of IGameMMEEventHandler
     * @return object instance of Real time voice engine
     */
    public static synchronized GameMediaEngine create(EngineCreateParams engineCreateParams,
            IGameMMEEventHandler eventHandler) {
        // Static synchronized, so it holds the GameMediaEngine class lock. Creation and
        // destruction never overlap.
        return GameMediaEngineImpl.getInstance().createEngine(engineCreateParams, eventHandler);
    }

    /**
     * destroy real-time voice instance
     */
    public static synchronized void destroy() {
        // Uses the same class lock as create.
        GameMediaEngineImpl.getInstance().destroy2();
    }

    /**
     * entry for getting version of the sdk
     *
     * @return version
     */
    public static String getVersion() {
        // Constant value; it does not depend on whether an engine exists.
        return VERSION;
    }

    /**
     * add IM operating platform into the engine
     *
     * @param imEngine IM engine to use
     */
    public static void initImEngine(GameIMEngine imEngine) {
        // The last call wins. Passing null clears the field.
        GameMediaEngine.imEngine = imEngine;
    }

    /**
     * Sets voiceEngine in the same way: the last call wins and null clears it.
     */
    public static void initVoiceRoom(GameVoiceEngine voiceEngine) {
        GameMediaEngine.voiceEngine = voiceEngine;
    }

    /**
     * join national room
     *
     * @param gameAreaId game area id
     * @param roomType   MME room Type
     */
    public abstract void joinNationalRoom(String gameAreaId, int roomType);

    /**
     * join team room
     *
     * @param gameAreaId game area id
     */
    public abstract void joinTeamRoom(String gameAreaId);

    /**
     * join a group channel
     *
     * @param gameAreaId game area id
     */
    public abstract void joinGroupChannel(String gameAreaId);

    /**
     * switch room
     *
     * @param gameAreaId game area id
     */
    public abstract void switchRoom(String gameAreaId);

    /**
     * leave the channel
     *
     * @param channelId unique ID of channel
     */
    public abstract void leaveChannel(String channelId);

    /**
     * current player microphone status
     *
     * @param isEnable Microphone status (enable:true,disable:false)
     * @return result code
     */
    public abstract int enableMic(boolean isEnable);

    /**
     * create indication for active in speaking
     *
     * @param roomId   id of the room
     * @param interval time span for report
     */
    public abstract void enableSpeakersDetection(String roomId, int interval);

    /**
     * The specified user mutes
     *
     * @param roomId   id of room
     * @param openId   unique ID of a player
     * @param isEnable on/off
     */
    public abstract void mutePlayer(String roomId, String openId, boolean isEnable);

    /**
     * All players in the room are muted
     *
     * @param roomId   id of room
     * @param isEnable on/off
     */
    public abstract void muteAllPlayers(String roomId, boolean isEnable);

    /**
     * The designated user disables speaking
     *
     * @param roomId   id of room
     * @param openId   unique ID of a player
     * @param isEnable on/off
     */
    public abstract void forbidPlayer(String roomId, String openId, boolean isEnable);

    /**
     * All users of the specified room are banned
     *
     * @param roomId   id of room
     * @param isEnable on/off
     */
    public abstract void forbidAllPlayers(String roomId, boolean isEnable);

    /**
     * transfer the owner identification to other
     *
     * @param roomId id of room
     * @param openId the ID of the player to become owner
     */
    public abstract void transferOwner(String roomId, String openId);

    /**
     * exit the room
     *
     * @param roomId id of room
     * @param openId unique ID of a player
     */
    public abstract void leaveRoom(String roomId, String openId);

    /**
     * get the Channel info by channel id
     *
     * @param channelId id of channel
     * @return ChannelInfo
     */
    public abstract ChannelInfo getChannelInfo(String channelId);

    /**
     * publish text message to a special channel
     *
     * @param channelId id of channel
     * @param chatType  text msg chat type
     * @param content   msg content
     */
    public abstract void sendTextMsg(String channelId, int chatType, String content);

    /**
     * start record audio and convert it to text
     */
    public abstract void startRecordAudioToText(VoiceParam param);

    /**
     * stop record audio and output text
     */
    public abstract void stopRecordAudioToText();

    /**
     * get room info
     *
     */
    public abstract Room getRoom(String roomId);
}
