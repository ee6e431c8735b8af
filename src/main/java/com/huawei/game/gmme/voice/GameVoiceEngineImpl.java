/*
 * Singleton voice engine that registers itself with GameMediaEngine when the class loads and
 * routes room, mute, forbid and speech-to-text calls to RoomSceneHandler, MuteSceneHandler and
 * VoiceToTextController. Most public methods hand their work to Platform.ANDROID's default
 * executor, where an ...Internal method normalizes the ids and calls the matching handler. Except
 * for the two join methods, they first map the caller's room id to an inner id through
 * ConvertRoomIdHelper. If the hand-off throws, the failure is reported at once through the
 * IGameMMEEventHandler callback, using the Rtn derived from the exception. init must run first: it
 * stores the handler, creates the RTC engine if none exists and starts the polling tasks; destroy
 * releases the engine and clears the shared maps. The scene handlers receive this instance and
 * read and change its shared state, such as the connection map, joiner room and engine proxy,
 * through the public getters and setters.
 */
package com.huawei.game.gmme.voice;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.Platform;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.common.lock.DynamicLockProxy;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.common.utils.StringUtil;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameVoiceEngine;
import com.huawei.game.gmme.internal.heartbeat.TaskExcuteManager;
import com.huawei.game.gmme.internal.helper.ConvertPlayerIdHelper;
import com.huawei.game.gmme.internal.helper.ConvertRoomIdHelper;
import com.huawei.game.gmme.internal.helper.GmmeRemoteRtnHelper;
import com.huawei.game.gmme.internal.helper.PlayerServiceHelper;
import com.huawei.game.gmme.internal.model.ServiceParams;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.EngineSession;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.VoiceParam;
import com.huawei.game.gmme.voice.service.asr.VoiceToTextController;
import com.huawei.game.gmme.voice.room.RoomRole;
import com.huawei.game.gmme.voice.task.ForbidPlayerTask;
import com.huawei.game.gmme.voice.task.RoomHeartbeatTask;
import com.huawei.game.gmme.voice.task.RoomSyncTask;
import com.huawei.game.gmme.voice.room.rtc.RoomEventListener;
import com.huawei.game.gmme.voice.room.rtc.RoomEngine;
import com.huawei.game.gmme.voice.mute.scene.MuteSceneHandler;
import com.huawei.game.gmme.voice.mute.scene.RoomSceneHandler;
import com.huawei.game.gmme.voice.mute.scene.RtcConnectionEventHandlerProxy;
import com.huawei.game.gmme.voice.mute.scene.RtcEventHandle;
import com.huawei.rtc.HRTCEngine;
import com.huawei.rtc.internal.HRTCEngineImpl;
import com.huawei.rtc.models.HRTCEngineConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GameVoiceEngineImpl extends GameVoiceEngine {

    private static final String TAG = "GAME_VOICE_ENGINE_IMPL";

    /**
     * Created before the static block below runs, because static initializers run in text order;
     * moving the block above this field would pass null to initVoiceRoom.
     */
    private static GameVoiceEngineImpl instance = new GameVoiceEngineImpl();

    /**
     * Null until rtcInit creates the engine, and null again after releaseResource, which lets the
     * next init build a fresh one; enableSpeakersDetection checks for null before use.
     */
    private volatile RoomEngine rtcEngineProxy = null;

    /**
     * Replaced by initContext; logout reads the app id from this field, while getEngineParams
     * returns the session's params instead.
     */
    private volatile EngineCreateParams engineParams = new EngineCreateParams();

    /**
     * Shared with the scene handlers through getConnectionMap; releaseResource clears it in place,
     * so every holder of the reference sees the emptied map.
     */
    private volatile Map<String, com.huawei.game.gmme.voice.room.rtc.Room> connectionMap = new ConcurrentHashMap<>();

    /**
     * releaseResource swaps in a new map rather than clearing this one, so a reference taken
     * earlier through getRoomPlayerCache keeps its old entries.
     */
    private volatile Map<String, List<String>> roomPlayerCache = new HashMap<>();

    /**
     * The scene handlers get this instance and work on its shared state through the public getters
     * and setters.
     */
    private RoomSceneHandler roomSceneHandler = new RoomSceneHandler(this);

    private MuteSceneHandler muteSceneHandler = new MuteSceneHandler(this);

    private VoiceToTextController audioSceneHandler = new VoiceToTextController(this);

    private RtcEventHandle rtcEngineEventHandle = new RtcEventHandle();

    /**
     * Wrapped by DynamicLockProxy.getLockProxy; initContext gives it the app's event handler.
     */
    private RoomEventListener rtcConnectionEventHandler = DynamicLockProxy.getLockProxy(
            new RtcConnectionEventHandlerProxy());

    /**
     * Set by init through initContext; logout and the failure paths of the public methods report
     * through it.
     */
    private IGameMMEEventHandler gmmeEventHandler = null;

    /**
     * Used with tryLock in startRecordInternal, so an overlapping start is refused instead of
     * waiting.
     */
    private Lock recordingLock = new ReentrantLock();

    /**
     * Read and written by the room handlers through getJoinerRoom and setJoinerRoom;
     * releaseResource resets it to null but leaves needRollBackRoom as it is.
     */
    private volatile String joinerRoom;

    private volatile String needRollBackRoom;

    static {
        // Registers the singleton with GameMediaEngine as soon as the class is loaded, so callers
        // never construct it themselves.
        GameMediaEngine.initVoiceRoom(instance);
    }

    private GameVoiceEngineImpl() {
    }

    private void stopRecordInternal() {
        // 结束录音
        audioSceneHandler.stopRecording();
    }

    private void startRecordInternal(VoiceParam voiceParam) {
        // tryLock returns at once. If another thread is inside startRecording, the caller gets
        // onVoiceToText with empty text and FREQUENT_OPERATION_ERROR, and nothing is recorded.
        if (!recordingLock.tryLock()) {
            LogUtil.w(TAG, "call start record too frequently");
            gmmeEventHandler.onVoiceToText("", GmmeErrCode.FREQUENT_OPERATION_ERROR.getCode(),
                    GmmeErrCode.FREQUENT_OPERATION_ERROR.toString());
            return;
        }
        // 开始录音
        try {
            // The lock is held only while startRecording runs and is released in finally even if
            // it throws, so a later start is accepted once this one returns.
            audioSceneHandler.startRecording(voiceParam);
        } finally {
            recordingLock.unlock();
        }
    }

    private void joinRoomInternal(String roomId) {
        // Team rooms always join with the joiner role. The id from joinTeamRoom reaches here
        // without a ConvertRoomIdHelper mapping and is only normalized.
        String normalizationRoomId = StringUtil.platformNormalization(roomId);
        // 1: team room
        roomSceneHandler.joinOrCreateRoom(normalizationRoomId, RoomRole.ROOM_ROLE_JOINER.getRoleValue(), 1);
    }

    private void joinNationalRoomInternal(String roomId, int role) {
        // Here the caller chooses the role, whereas joinRoomInternal fixes it to joiner.
        String normalizationRoomId = StringUtil.platformNormalization(roomId);
        // 2: national room
        roomSceneHandler.joinOrCreateRoom(normalizationRoomId, role, 2);
    }

    private void leaveRoomInternal(String roomId, String ownerId) {
        String normalizationRoomId = StringUtil.platformNormalization(roomId);
        // ownerId arrives as an open id and is converted to the internal player id before the
        // handler sees it; forbid, mute and transfer use the same conversion.
        String playerId = ConvertPlayerIdHelper.getPlayerIdByOpenId(StringUtil.platformNormalization(ownerId));
        roomSceneHandler.leaveRoom(normalizationRoomId, playerId);
    }

    private void forbidPlayerInternal(String roomId, String openId, boolean forbidden) {
        String playerId = ConvertPlayerIdHelper.getPlayerIdByOpenId(StringUtil.platformNormalization(openId));
        muteSceneHandler.forbidPlayer(StringUtil.platformNormalization(roomId), playerId, forbidden);
    }

    private void forbidAllPlayersInternal(String roomId, boolean forbidden) {
        muteSceneHandler.forbidAllPlayers(StringUtil.platformNormalization(roomId), forbidden);
    }

    private void switchRoomInternal(String roomId) {
        roomSceneHandler.switchRoom(StringUtil.platformNormalization(roomId));
    }

    private void transferOwnerInternal(String roomId, String ownerId) {
        String normalizationRoomId = StringUtil.platformNormalization(roomId);
        String playerId = ConvertPlayerIdHelper.getPlayerIdByOpenId(StringUtil.platformNormalization(ownerId));
        roomSceneHandler.transferOwner(normalizationRoomId, playerId);
    }

    private void mutePlayerInternal(String roomId, String openId, boolean mute) {
        String playerId = ConvertPlayerIdHelper.getPlayerIdByOpenId(StringUtil.platformNormalization(openId));
        muteSceneHandler.mutePlayer(StringUtil.platformNormalization(roomId), playerId, mute);
    }

    private void muteAllPlayersInternal(String roomId, boolean muted) {
        muteSceneHandler.muteAllPlayers(StringUtil.platformNormalization(roomId), muted);
    }

    /**
     * Tears down the RTC engine and the id maps. GameMediaEngineImpl.destroyEngine, which calls
     * this, already logs out, reports onDestroy and the destroy event, so they happen once.
     */
    private void doDestroy() {
        LogUtil.i(TAG, "destroy voice engine.");
        releaseResource();
    }

    public static GameVoiceEngineImpl getInstance() {
        return instance;
    }

    private void initContext(EngineCreateParams engineParams, IGameMMEEventHandler gmmeEventHandler) {
        // getInstance() returns this same singleton, so this sets the field directly; the handler
        // is also passed to the connection event listener, so both deliver to one target.
        GameVoiceEngineImpl.getInstance().setGmmeEventHandler(gmmeEventHandler);
        rtcConnectionEventHandler.setEventHandler(gmmeEventHandler);
        this.engineParams = engineParams;
    }

    private void logout() {
        // 发送登出给服务器
        PlayerServiceHelper.asyncLogout(
                new BaseRequest().methodSet("client.gmme.player.logout")
                        .serviceTokenSet(EngineSession.getInstance().getServiceToken())
                        .appIdSet(engineParams.getAgcAppId()).requestIdSet()
                        .sdkVersionCodeSet(GameMediaEngine.getVersion()));
        // Read once into a local, so the null check and the onDestroy call use the same handler
        // even if setGmmeEventHandler runs on another thread.
        IGameMMEEventHandler gmmeEventHandler = this.gmmeEventHandler;
        if (gmmeEventHandler != null) {
            gmmeEventHandler.onDestroy(CommonErrorCode.SUCCESS.getCode(), CommonErrorCode.SUCCESS.getMsg());
        }
    }

    private void releaseResource() {
        // The RTC engine is destroyed before the references are dropped; nulling rtcEngineProxy
        // makes the next rtcInit create a new engine.
        HRTCEngine.destroy();
        joinerRoom = null;
        rtcEngineProxy = null;
        connectionMap.clear();
        roomPlayerCache = new HashMap<>();
        // Open-id and room-id mappings from the previous session are cleared together with the
        // connection state.
        ConvertPlayerIdHelper.clearPlayerIdMap();
        ConvertRoomIdHelper.clearRoomIdMap();
    }


    private int rtcInit(EngineCreateParams engineCreateParams) {
        // An engine is created only when none exists, so a second init keeps the current engine
        // and returns 0.
        if (rtcEngineProxy == null) {
            HRTCEngineConfig config = toRtcConfig(engineCreateParams);
            setRTCEngineProxy(RoomEngine.create(config, rtcEngineEventHandle));
            // Checks the field after setting it in case RoomEngine.create returned null; the error
            // code then makes init return false.
            if (rtcEngineProxy == null) {
                LogUtil.e(TAG, "engine init is failed");
                return GmmeErrCode.GAME_AUDIO_ENGINE_INIT_FAIL.getCode();
            }
        }
        return 0;
    }

    private void startPollingTask() {
        // 房间同步任务
        TaskExcuteManager.registerTask(new RoomSyncTask(instance), 2000L);
        // 调用心跳同步任务
        TaskExcuteManager.registerTask(new RoomHeartbeatTask(),
                EngineSession.getInstance().getHeartBeatPeriod());

        // ForbidPlayerTask receives the service token as read from the session at this moment.
        TaskExcuteManager.registerTask(new ForbidPlayerTask(instance.getServiceToken()), 1000L);
    }

    private HRTCEngineConfig toRtcConfig(EngineCreateParams engineParams) {
        HRTCEngineConfig config = new HRTCEngineConfig();
        // rtcAppId comes from the session's service params, so these must be set before init
        // reaches this call.
        String rtcAppId = GameVoiceEngineImpl.getInstance().getServiceParams().getRtcAppId();
        LogUtil.e(TAG, "engine init rtcAppId:" + rtcAppId);
        // Context, log switch, log path and log size come from the caller's params; the country
        // code and log level are fixed.
        config.setContext(engineParams.getContext());
        config.setAppId(rtcAppId);
        // 设置默认的连接的服务器为国内
        config.setCountryCode("CN");
        config.setLogEnable(engineParams.isLogEnable());
        config.setLogLevel(HRTCEngineConfig.HRTCLogLevel.HRTC_LOG_LEVEL_DEBUG);
        config.setLogPath(engineParams.getLogPath());
        config.setLogSize(engineParams.getLogSize());

        // For either of these two app ids, the RTC implementation is also given
        // testConfig("gamma") before the config is returned.
        if ("<rtc-test-app-id>".equals(rtcAppId) || "<rtc-mirror-app-id>".equals(rtcAppId)) {
            HRTCEngineImpl.getInstance().testConfig("gamma");
        }
        return config;
    }

    public int changeUserRole(String roomId, int role) {
        // Runs on the caller's thread, unlike most room calls, and returns the handler's error
        // code directly after mapping the room id.
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        int errorCode = roomSceneHandler.changeRole(normalizationRoomId, role);
        return errorCode;
    }

    @Override
    public synchronized void destroy() {
        // synchronized stops two destroy calls from releasing resources at the same time; instance
        // is this object.
        instance.doDestroy();
    }

    @Override
    public int enableMic(boolean enabled) {
        // The flag goes straight to muteLocalAudio, and its return value is passed back unchanged.
        return muteSceneHandler.muteLocalAudio(enabled);
    }

    @Override
    public void enableSpeakersDetection(String roomId, int interval) {
        if (rtcEngineProxy == null) {
            LogUtil.e(TAG, "rtc engine is null");
            return;
        }
        // interval is handed to the RTC engine's volume notification; a non-zero return code is
        // only logged, and no callback is made.
        int errorCode = rtcEngineProxy.setUserVolumeNotify(interval);
        if (errorCode != 0) {
            LogUtil.w(TAG, "enableSpeakersDetection failed, rtcRetcode:" + errorCode);
        }
    }

    @Override
    public void forbidAllPlayers(String roomId, boolean forbidden) {
        // The outer room id is mapped here on the caller's thread, and the task normalizes it
        // again. The catch covers exceptions thrown from the execute call and reports them with an
        // empty player list.
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        try {
            Platform.ANDROID.defaultExecutor().execute(
                    () -> forbidAllPlayersInternal(normalizationRoomId, forbidden));
        } catch (Exception e) {
            LogUtil.e(TAG, "forbidAllPlayers failed, " + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onForbidAllPlayers(StringUtil.platformNormalization(normalizationRoomId),
                    new ArrayList<String>(), forbidden, rtn.getCode(), rtn.getMsg());
        }
    }

    @Override
    public void forbidPlayer(String roomId, String openId, boolean forbidden) {
        // Same hand-off as forbidAllPlayers; on failure the room and open ids are normalized
        // before the callback.
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        try {
            Platform.ANDROID.defaultExecutor().execute(
                    () -> forbidPlayerInternal(normalizationRoomId, openId, forbidden));
        } catch (Exception e) {
            LogUtil.e(TAG, "forbidPlayer failed, " + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onForbidPlayer(StringUtil.platformNormalization(normalizationRoomId),
                    StringUtil.platformNormalization(openId), forbidden, rtn.getCode(), rtn.getMsg());
        }
    }

    public Map<String, com.huawei.game.gmme.voice.room.rtc.Room> getConnectionMap() {
        return connectionMap;
    }

    public EngineCreateParams getEngineParams() {
        // Returns the session's create params, not the engineParams field stored by init.
        return EngineSession.getInstance().getEngineCreateParams();
    }

    public IGameMMEEventHandler getGmmeEventHandler() {
        return gmmeEventHandler;
    }

    public String getJoinerRoom() {
        return joinerRoom;
    }

    public String getNeedRollBackRoom() {
        return needRollBackRoom;
    }

    public String getPlayerId() {
        return EngineSession.getInstance().getPlayerId();
    }

    public RoomEngine getRTCEngineProxy() {
        return rtcEngineProxy;
    }

    @Override
    public Room getRoom(String roomId) {
        // The handler is queried with the normalized inner id, and the returned Room's id is then
        // overwritten with the caller's outer id, so the app sees the id it passed.
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        Room room = roomSceneHandler.getRoom(StringUtil.platformNormalization(normalizationRoomId));
        room.setRoomId(roomId);
        return room;
    }

    public Map<String, List<String>> getRoomPlayerCache() {
        return roomPlayerCache;
    }

    public RoomEventListener getRtcConnectionProxyEventHandler() {
        return rtcConnectionEventHandler;
    }

    public ServiceParams getServiceParams() {
        return EngineSession.getInstance().getServiceParams();
    }

    public String getServiceToken() {
        return EngineSession.getInstance().getServiceToken();
    }

    @Override
    public boolean init(EngineCreateParams engineCreateParams, IGameMMEEventHandler gmmeEventHandler) {
        // Order matters: the handler is stored first so later callbacks have a target, the engine
        // is created next, and polling starts only if creation returned 0. On failure the handler
        // and params stay set, but no tasks run.
        initContext(engineCreateParams, gmmeEventHandler);
        int errorCode = rtcInit(engineCreateParams);
        if (errorCode != 0) {
            LogUtil.e(TAG, "The voice engine create failed");
            return false;
        }
        LogUtil.i(TAG, "end create voice engine");
        startPollingTask();
        return true;

    }

    @Override
    public void joinNationalRoom(String roomId, int role) {
        try {
            // The room id is passed on without mapping; joinNationalRoomInternal only normalizes
            // it.
            Platform.ANDROID.defaultExecutor().execute(() -> joinNationalRoomInternal(roomId, role));
        } catch (Exception e) {
            LogUtil.e(TAG, "joinNationalRoom failed, " + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onJoinNationalRoom(roomId, rtn.getCode(), rtn.getMsg());
        }
    }

    @Override
    public void joinTeamRoom(String roomId) {
        try {
            // As with national rooms, the id is not mapped to an inner id before the hand-off.
            Platform.ANDROID.defaultExecutor().execute(() -> joinRoomInternal(roomId));
        } catch (Exception e) {
            LogUtil.e(TAG, "joinTeamRoom failed, " + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onJoinTeamRoom(roomId, rtn.getCode(), rtn.getMsg());
        }
    }

    @Override
    public void leaveRoom(String roomId, String ownerId) {
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        try {
            Platform.ANDROID.defaultExecutor().execute(() -> leaveRoomInternal(normalizationRoomId, ownerId));
        } catch (Exception e) {
            // The log keeps both the outer and the inner id, while the callback reports the inner
            // one.
            LogUtil.e(TAG, "leaved outerRoomId:" + roomId + ", innerRoomId:" + normalizationRoomId
                    + ", ownerId:" + ownerId + " failed," + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onLeaveRoom(normalizationRoomId, rtn.getCode(), rtn.getMsg());
        }
    }

    @Override
    public void muteAllPlayers(String roomId, boolean muted) {
        // Mirrors forbidAllPlayers: the inner id is mapped now, and an empty player list is sent
        // on failure.
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        try {
            Platform.ANDROID.defaultExecutor().execute(
                    () -> muteAllPlayersInternal(normalizationRoomId, muted));
        } catch (Exception e) {
            LogUtil.e(TAG, "muteAllPlayers failed, " + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onMuteAllPlayers(StringUtil.platformNormalization(normalizationRoomId),
                    new ArrayList<String>(), muted, rtn.getCode(), rtn.getMsg());
        }
    }

    @Override
    public void mutePlayer(String roomId, String openId, boolean muted) {
        // The open id is converted to a player id inside the task, after the room id has already
        // been mapped here.
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        try {
            Platform.ANDROID.defaultExecutor().execute(
                    () -> mutePlayerInternal(normalizationRoomId, openId, muted));
        } catch (Exception e) {
            LogUtil.e(TAG, "mutePlayer failed, " + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onMutePlayer(StringUtil.platformNormalization(normalizationRoomId),
                    StringUtil.platformNormalization(openId), muted, rtn.getCode(), rtn.getMsg());
        }
    }

    public void setGmmeEventHandler(IGameMMEEventHandler gmmeEventHandler) {
        this.gmmeEventHandler = gmmeEventHandler;
    }

    public void setJoinerRoom(String joinerRoom) {
        this.joinerRoom = joinerRoom;
    }

    public void setNeedRollBackRoom(String needRollBackRoom) {
        this.needRollBackRoom = needRollBackRoom;
    }

    public void setRTCEngineProxy(RoomEngine rtcEngineProxy) {
        this.rtcEngineProxy = rtcEngineProxy;
    }

    /**
     * Replaces the map as a whole; a later releaseResource replaces it again with an empty
     * HashMap.
     */
    public void setRoomPlayerCache(Map<String, List<String>> roomPlayerCache) {
        this.roomPlayerCache = roomPlayerCache;
    }

    @Override
    public void startRecordAudioToText(VoiceParam voiceParam) {
        // There is no try/catch here, unlike the room methods, so an exception from execute
        // reaches the caller instead of a callback.
        Platform.ANDROID.defaultExecutor().execute(() -> startRecordInternal(voiceParam));
    }

    @Override
    public void stopRecordAudioToText() {
        // Stopping takes no lock, so it can run while a start is in progress on another thread.
        Platform.ANDROID.defaultExecutor().execute(this::stopRecordInternal);
    }

    @Override
    public void switchRoom(String roomId) {
        // On failure the callback receives the inner room id, not the id the caller passed.
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        try {
            Platform.ANDROID.defaultExecutor().execute(() -> switchRoomInternal(normalizationRoomId));
        } catch (Exception e) {
            LogUtil.e(TAG, "switchRoom failed, " + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onSwitchRoom(normalizationRoomId, rtn.getCode(), rtn.getMsg());
        }
    }

    @Override
    public void transferOwner(String roomId, String ownerId) {
        // ownerId is converted to a player id inside the task; the room id has already been mapped
        // here.
        String normalizationRoomId = ConvertRoomIdHelper.getInnerRoomId(roomId);
        try {
            Platform.ANDROID.defaultExecutor().execute(
                    () -> transferOwnerInternal(normalizationRoomId, ownerId));
        } catch (Exception e) {
            LogUtil.e(TAG, "transferOwner failed, " + e.getMessage());
            Rtn rtn = GmmeRemoteRtnHelper.getRtn(e);
            gmmeEventHandler.onTransferOwner(normalizationRoomId, rtn.getCode(), rtn.getMsg());
        }
    }

}
