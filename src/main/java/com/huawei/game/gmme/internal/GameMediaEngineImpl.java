/*
 * Implements the engine singleton. createEngine validates parameters, wraps the caller's handler
 * in a dynamic proxy, sets up logging and context, logs the player in synchronously, and
 * initializes analytics and the voice and IM sub-engines. It then finishes in a background task
 * that reports a successful onCreate and starts the heartbeats. Room, mic, voice-to-text and
 * channel calls forward to voiceEngine or imEngine through EngineFactory. The setters mirror the
 * token, player id, create params and service params into EngineSession. destroy2 tears everything
 * down, then marks the engine destroyed under heartbeatLock, so a background completion that runs
 * later will not start heartbeats.
 */
package com.huawei.game.gmme.internal;

import android.text.TextUtils;

import com.huawei.appgallery.log.Log;
import com.huawei.appgallery.log.LogParam;
import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.BaseContext;
import com.huawei.game.common.https.Platform;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.common.lock.SyncLock;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.nullimpl.EngineFactory;
import com.huawei.game.gmme.internal.handler.GameMMEEventInnerHandler;
import com.huawei.game.gmme.internal.handler.IGameMMEEventInvocationHandler;
import com.huawei.game.gmme.internal.heartbeat.TaskExcuteManager;
import com.huawei.game.gmme.internal.heartbeat.impl.HeartbeatTask;
import com.huawei.game.gmme.internal.heartbeat.impl.LoginHeartbeat;
import com.huawei.game.gmme.internal.heartbeat.impl.RefreshEvent;
import com.huawei.game.gmme.internal.heartbeat.impl.RefreshServiceParamsTask;
import com.huawei.game.gmme.internal.heartbeat.impl.TimeOutChecker;
import com.huawei.game.gmme.internal.helper.HaReportHelper;
import com.huawei.game.gmme.internal.helper.PlayerServiceHelper;
import com.huawei.game.gmme.internal.model.ServiceParams;
import com.huawei.game.gmme.model.ChannelInfo;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.EngineSession;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.model.VoiceParam;
import com.huawei.hmf.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Timer;

public class GameMediaEngineImpl extends GameMediaEngine {
    public static final String LOG_TAG = "GAME_MEDIA_ENGINE_IMPL";

    /**
     * createEngine returns this same eagerly created object rather than a new one. Several methods
     * go through INSTANCE instead of this, which is the same object when the engine is obtained
     * through getInstance.
     */
    public static GameMediaEngineImpl INSTANCE = new GameMediaEngineImpl();

    /**
     * This is only assigned in startHeartbeat and only cancelled in destroy2. It stays null until
     * the first background completion starts the heartbeat.
     */
    public Timer heartbeatTimer;

    /**
     * This is volatile because it is written and read from different threads. It is cleared by
     * clearSession and sent as the token in the logout request.
     */
    public volatile String serviceToken = null;

    public volatile String playerId = null;

    /**
     * Starting with an empty object instead of null lets logoutPlayer call getAgcAppId even if
     * destroy2 runs before any successful initContext.
     */
    public volatile EngineCreateParams engineCreateParams = new EngineCreateParams();

    /**
     * createEngine does not assign this field. It must already be set through setServiceParams
     * before createEngine reads the collect URL.
     */
    public ServiceParams serviceParams = null;

    /**
     * After createEngine, this holds the proxied handler rather than the raw handler the caller
     * passed in.
     */
    public IGameMMEEventHandler eventHandler = null;

    /**
     * The lock covers both the destroyed flag and starting or stopping the heartbeat. Either the
     * heartbeat starts before destroy2 cancels it, or destroy2 marks the flag first and
     * startHeartbeat is skipped.
     */
    private final Object heartbeatLock = new Object();

    private volatile boolean destroyed = false;

    public static GameMediaEngineImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 when valid, or 3003 when params are null, the open id is empty, or the context is
     * null. createEngine only checks whether the result is nonzero and reports its own code.
     */
    private int validateParams(EngineCreateParams createParams) {
        if (createParams == null || TextUtils.isEmpty(createParams.getOpenId()) || createParams.getContext() == null) {
            LogUtil.e(LOG_TAG, "The engine create failed");
            return GmmeErrCode.GAME_AUDIO_ENGINE_PARAM_ERROR.getCode();
        }
        return 0;
    }

    public GameMediaEngine createEngine(EngineCreateParams createParams, IGameMMEEventHandler eventHandler) {
        LogUtil.i(LOG_TAG, "start create engine");
        // This runs before any check, so it happens even when creation fails early.
        SyncLock.getInstance().unlock();

        // No callback is possible here because there is no handler to notify, so the only signal
        // is the null return.
        if (eventHandler == null) {
            LogUtil.e(LOG_TAG, "IGameMMEEventHandler is null.");
            return null;
        }

        // 生成动态代理
        IGameMMEEventHandler proxyHandler = createProxyHandler(new GameMMEEventInnerHandler(eventHandler));

        if (validateParams(createParams) != 0) {
            proxyHandler.onCreate(CommonErrorCode.PARAM_INVALID.getCode(), "the params is error");
            return null;
        }

        // This runs before login, so a failed login still leaves logging, BaseContext, the stored
        // handler and the session's create params in place.
        initContext(createParams, proxyHandler);

        // The login blocks the calling thread, and any nonzero result is passed straight to
        // onCreate as the error code.
        int loginCode = PlayerServiceHelper.synclogin(createParams);
        if (loginCode != 0) {
            LogUtil.e(LOG_TAG, "login failed when creating engine. errcode:" + loginCode);

            proxyHandler.onCreate(loginCode, "the params is error");
            return null;
        }

        LogUtil.e(LOG_TAG, "build type:release");
        HaReportHelper.initHiAnalytics(createParams, serviceParams.getCollectUrl(), GameMediaEngine.getVersion(),
                this.playerId);

        // initEngines has already sent the failure onCreate and the analytics event, so this path
        // only returns null.
        if (!initEngines(createParams, proxyHandler)) {
            return null;
        }

        // Resetting the flag here means a previous destroy2 does not stop the heartbeat for this
        // new creation.
        destroyed = false;
        // The success onCreate is delivered on a background thread. It may arrive before or after
        // this method returns.
        runCreateInBackground();
        LogUtil.i(LOG_TAG, "end create engine");
        return INSTANCE;
    }

    /**
     * Teardown goes first: logout, the onDestroy callback, sub-engine destroy and session clear.
     * Then the flag is set and the tasks and timer are stopped under the lock. A cancelled Timer
     * cannot be scheduled again, so startHeartbeat always creates a new one.
     */
    public void destroy2() {
        INSTANCE.destroyEngine();

        synchronized (heartbeatLock) {
            destroyed = true;
            TaskExcuteManager.clearAllTask();
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
            }
        }
    }

    /**
     * serviceParams must not be null, because it is dereferenced at once. The heartbeat period is
     * converted into the session before the params object itself is stored there.
     */
    public void setServiceParams(ServiceParams serviceParams) {
        this.serviceParams = serviceParams;
        LogUtil.i(LOG_TAG, new StringBuilder("setServiceParams getHeartbeatPeriod:")
                .append(serviceParams.getHeartbeatPeriod()).toString());

        updateHeartbeatPeriod(serviceParams);
        EngineSession.getInstance().setServiceParams(serviceParams);
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;

        EngineSession.getInstance().setPlayerId(playerId);
    }

    /**
     * Whatever is passed here is stored without proxy wrapping. completeCreate and logoutPlayer
     * then call it directly.
     */
    public void setEventHandler(IGameMMEEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public IGameMMEEventHandler getEventHandler() {
        return eventHandler;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public EngineCreateParams getEngineCreateParams() {
        return engineCreateParams;
    }

    @Override
    public ChannelInfo getChannelInfo(String channelId) {
        // Channel and messaging calls all forward to imEngine. After initImEngine sees
        // NOT_SUPPORT, imEngine is null and EngineFactory receives that null.
        return EngineFactory.getImEngine(imEngine).getChannelInfo(channelId);
    }

    @Override
    public void sendTextMsg(String channelId, int expires, String message) {
        EngineFactory.getImEngine(imEngine).sendTextMsg(channelId, expires, message);
    }

    @Override
    public void joinGroupChannel(String channelId) {
        EngineFactory.getImEngine(imEngine).joinGroupChannel(channelId);
    }

    @Override
    public void leaveChannel(String channelId) {
        EngineFactory.getImEngine(imEngine).leaveChannel(channelId);
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
        EngineSession.getInstance().setServiceToken(serviceToken);
    }

    @Override
    public void startRecordAudioToText(VoiceParam voiceParam) {
        // Voice and room calls forward to voiceEngine, and results such as the one from enableMic
        // are returned unchanged.
        EngineFactory.getVoiceEngine(voiceEngine).startRecordAudioToText(voiceParam);
    }

    @Override
    public void stopRecordAudioToText() {
        EngineFactory.getVoiceEngine(voiceEngine).stopRecordAudioToText();
    }

    @Override
    public int enableMic(boolean isEnable) {
        return EngineFactory.getVoiceEngine(voiceEngine).enableMic(isEnable);
    }

    @Override
    public void enableSpeakersDetection(String uid, int interval) {
        EngineFactory.getVoiceEngine(voiceEngine).enableSpeakersDetection(uid, interval);
    }

    @Override
    public void forbidAllPlayers(String roomId, boolean isForbidAll) {
        EngineFactory.getVoiceEngine(voiceEngine).forbidAllPlayers(roomId, isForbidAll);
    }

    @Override
    public void forbidPlayer(String roomId, String uid, boolean isForbid) {
        EngineFactory.getVoiceEngine(voiceEngine).forbidPlayer(roomId, uid, isForbid);
    }

    @Override
    public Room getRoom(String roomId) {
        return EngineFactory.getVoiceEngine(voiceEngine).getRoom(roomId);
    }

    @Override
    public void joinNationalRoom(String roomId, int channelKey) {
        EngineFactory.getVoiceEngine(voiceEngine).joinNationalRoom(roomId, channelKey);
    }

    @Override
    public void joinTeamRoom(String channelKey) {
        EngineFactory.getVoiceEngine(voiceEngine).joinTeamRoom(channelKey);
    }

    @Override
    public void leaveRoom(String roomId, String uid) {
        EngineFactory.getVoiceEngine(voiceEngine).leaveRoom(roomId, uid);
    }

    @Override
    public void muteAllPlayers(String roomId, boolean isMuteAll) {
        EngineFactory.getVoiceEngine(voiceEngine).muteAllPlayers(roomId, isMuteAll);
    }

    @Override
    public void mutePlayer(String roomId, String uid, boolean isMute) {
        EngineFactory.getVoiceEngine(voiceEngine).mutePlayer(roomId, uid, isMute);
    }

    @Override
    public void switchRoom(String roomId) {
        EngineFactory.getVoiceEngine(voiceEngine).switchRoom(roomId);
    }

    @Override
    public void transferOwner(String roomId, String newOwner) {
        EngineFactory.getVoiceEngine(voiceEngine).transferOwner(roomId, newOwner);
    }

    private void runCreateInBackground() {
        // The returned Task is not kept, so nothing here waits for completeCreate or inspects its
        // outcome.
        Tasks.callInBackground(Platform.ANDROID.defaultExecutor(), () -> completeCreate());
    }

    /**
     * The order is: success callback, then the heartbeat start only if not destroyed, then
     * analytics event 0, which marks success as opposed to 1 in notifyCreateFailed.
     */
    private Integer completeCreate() {
        INSTANCE.getEventHandler().onCreate(CommonErrorCode.SUCCESS.getCode(), CommonErrorCode.SUCCESS.getMsg());
        synchronized (heartbeatLock) {
            if (!destroyed) {
                startHeartbeat();
            }
        }
        HaReportHelper.reportCreateEngineEvent(0);
        return 0;
    }

    private void destroyEngine() {
        LogUtil.i(LOG_TAG, "log out and destroy engine.");
        // The logout request is built while serviceToken still holds its value. Running
        // clearSession first would send a null token.
        logoutPlayer();
        EngineFactory.getVoiceEngine(voiceEngine).destroy();
        EngineFactory.getImEngine(imEngine).destroy();
        clearSession();
        HaReportHelper.reportDestroyEngineEvent(0);
    }

    private boolean initEngines(EngineCreateParams createParams, IGameMMEEventHandler eventHandler) {
        // The && short-circuits, so the IM engine is never initialized when voice init fails.
        return initVoiceEngine(createParams, eventHandler) && initImEngine(createParams, eventHandler);
    }

    private boolean initVoiceEngine(EngineCreateParams createParams, IGameMMEEventHandler eventHandler) {
        try {
            // If the voice implementation class is not on the classpath, this logs a warning and
            // returns true, so creation continues without voice. Only an init that returns false
            // aborts creation.
            Class.forName("com.huawei.game.gmme.voice.GameVoiceEngineImpl");
            if (voiceEngine != null && !voiceEngine.init(createParams, eventHandler)) {
                notifyCreateFailed(eventHandler);
                return false;
            }
        } catch (ClassNotFoundException e) {
            Log.w(LOG_TAG, new StringBuilder("initVoiceRoom ClassNotFoundException:")
                    .append(e.getException()).toString());
        }
        return true;
    }

    private boolean initImEngine(EngineCreateParams createParams, IGameMMEEventHandler eventHandler) {
        try {
            Class.forName("com.huawei.game.gmme.im.GameIMEngineImpl");
            if (imEngine != null) {
                // 按初始化结果的枚举值处理
                switch (imEngine.init(createParams, eventHandler)) {
                    case FAILED:
                        notifyCreateFailed(eventHandler);
                        return false;
                    case NOT_SUPPORT:
                        imEngine = null;
                        break;
                    default:
                        break;
                }
            }
        } catch (ClassNotFoundException e) {
            Log.w(LOG_TAG, new StringBuilder("initImEngine ClassNotFoundException:")
                    .append(e.getException()).toString());
        }
        return true;
    }

    private void notifyCreateFailed(IGameMMEEventHandler eventHandler) {
        // This reports code 3002 with the constant name as the message.
        eventHandler.onCreate(GmmeErrCode.GAME_AUDIO_ENGINE_INIT_FAIL.getCode(),
                GmmeErrCode.GAME_AUDIO_ENGINE_INIT_FAIL.toString());
        HaReportHelper.reportCreateEngineEvent(1);
    }

    private void initContext(EngineCreateParams createParams, IGameMMEEventHandler eventHandler) {
        // Logging is initialized first so that later steps can write to the file log.
        initLog(createParams);

        BaseContext.init(createParams.getContext());
        INSTANCE.setEventHandler(eventHandler);

        this.engineCreateParams = createParams;
        EngineSession.getInstance().setEngineCreateParams(createParams);
    }

    private IGameMMEEventHandler createProxyHandler(IGameMMEEventHandler eventHandler) {
        // The proxy implements only the interfaces declared directly on the wrapped object's
        // class. Every call on it goes through IGameMMEEventInvocationHandler.
        return (IGameMMEEventHandler) Proxy.newProxyInstance(GameMediaEngineImpl.class.getClassLoader(),
                eventHandler.getClass().getInterfaces(), new IGameMMEEventInvocationHandler(eventHandler));
    }

    private void startHeartbeat() {
        // This is called only under heartbeatLock. The three tasks share the session period in
        // milliseconds, which is 10000 by default.
        RefreshEvent.getInstance().setHeartStartTime(System.currentTimeMillis());
        long heartbeatPeriod = EngineSession.getInstance().getHeartBeatPeriod();
        TaskExcuteManager.registerTask(new LoginHeartbeat(), heartbeatPeriod);
        TaskExcuteManager.registerTask(new TimeOutChecker(), heartbeatPeriod);
        TaskExcuteManager.registerTask(new RefreshServiceParamsTask(), heartbeatPeriod);

        heartbeatTimer = new Timer();
        // The timer runs HeartbeatTask on its own thread, first immediately and then every 1000
        // ms.
        heartbeatTimer.scheduleAtFixedRate(new HeartbeatTask(), 0, 1000);
    }

    private void logoutPlayer() {
        // The logout is asynchronous, so destroy does not wait for the server's answer.
        PlayerServiceHelper.asyncLogout(new BaseRequest().methodSet("client.gmme.player.logout")
                .serviceTokenSet(serviceToken).appIdSet(engineCreateParams.getAgcAppId()).requestIdSet()
                .sdkVersionCodeSet(GameMediaEngine.getVersion()));
        // onDestroy always reports success when a handler is set, whatever the result of the
        // asynchronous logout.
        if (eventHandler != null) {
            eventHandler.onDestroy(CommonErrorCode.SUCCESS.getCode(), CommonErrorCode.SUCCESS.getMsg());
        }
    }

    private void clearSession() {
        // Only the token is cleared on this object; playerId, serviceParams and engineCreateParams
        // keep their values.
        serviceToken = null;
        EngineSession.getInstance().clear();
    }

    private void updateHeartbeatPeriod(ServiceParams serviceParams) {
        Long heartbeatPeriod = serviceParams.getHeartbeatPeriod();
        // The server value is in seconds and is converted to milliseconds: 30 becomes 30000. A
        // missing value becomes 10000.
        if (heartbeatPeriod == null) {
            // 默认10秒心跳一次
            heartbeatPeriod = 10000L;
        } else {
            heartbeatPeriod = heartbeatPeriod * 1000;
        }
        EngineSession.getInstance().setHeartBeatPeriod(heartbeatPeriod);
    }

    private void initLog(EngineCreateParams createParams) {
        LogParam logParam;
        // A null or empty path uses the logger's default directory. Both branches log to logcat
        // and to file.
        if (TextUtils.isEmpty(createParams.getLogPath())) {
            logParam = LogParam.Builder.newBuilder().addLogNode(Log.LOGCAT_NODE).addLogNode(Log.FILE_NODE).build();
        } else {
            logParam = LogParam.Builder.newBuilder().setLogDir(createParams.getLogPath()).addLogNode(Log.LOGCAT_NODE)
                    .addLogNode(Log.FILE_NODE).build();
        }
        Log.init(createParams.getContext(), logParam);
    }
}
