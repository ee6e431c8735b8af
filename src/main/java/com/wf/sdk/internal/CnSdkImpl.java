/*
 * Implements the SDK facade as a lazily created singleton that the game calls into and that
 * plugins call back into. The application hooks load the packaged config and the application
 * listeners registered in metaData. prepareInit then either runs a chained startup (user
 * agreement, phone-state permission, OAID, init request, update check, plugin init) or, for builds
 * without the user plugin or with isCpDebug set, reports success at once. Plugins report back
 * through onInitSuccess, onLoginSuccess, onPaySuccess and the fail methods, which record events
 * and relay results to the registered ISdkBaseCallBack list. Activity lifecycle calls are fanned
 * out to registered IActivityCallback objects, and most feature calls are delegated to the
 * AppUser, AppPay, AppAd and AppShare singletons.
 */
package com.wf.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.constants.EventType;
import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.init.InitManager;
import com.wf.sdk.base.init.interfaces.IInitDataCallBack;
import com.wf.sdk.base.init.model.ForceUpdateConfig;
import com.wf.sdk.base.init.model.InitResponseData;
import com.wf.sdk.base.interfaces.ForceUpdateCallback;
import com.wf.sdk.base.interfaces.ICommonOneResultCallBack;
import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.base.term.UserAgreementManager;
import com.wf.sdk.base.term.interfaces.IAgreementCallback;
import com.wf.sdk.base.thread.protect.AppProtect;
import com.wf.sdk.base.update.UpdateApi;
import com.wf.sdk.base.update.callback.UpdateCallback;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.utils.DeviceUtil;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.callback.IAdvertisementCallback;
import com.wf.sdk.callback.IBindPhoneCallBack;
import com.wf.sdk.callback.ICompleteOrderCallBack;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.callback.IGameCenterCallBack;
import com.wf.sdk.callback.ILoginCallBack;
import com.wf.sdk.callback.IPayCallBack;
import com.wf.sdk.callback.ISdkBaseCallBack;
import com.wf.sdk.callback.NetDetectCallback;
import com.wf.sdk.callback.ServiceUnreadCountChangeListener;
import com.wf.sdk.constants.ChannelEventType;
import com.wf.sdk.constants.CnErrorCode;
import com.wf.sdk.itfaces.IActivityCallback;
import com.wf.sdk.itfaces.IApplicationListener;
import com.wf.sdk.itfaces.ICnSdk;
import com.wf.sdk.itfaces.ICommonResultCallBack;
import com.wf.sdk.model.CnLoginResult;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.PayResult;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.model.WebActivitiesInfo;
import com.wf.sdk.plug.AppAd;
import com.wf.sdk.plug.AppAnti;
import com.wf.sdk.plug.AppCrash;
import com.wf.sdk.plug.AppEvents;
import com.wf.sdk.plug.AppNetDetect;
import com.wf.sdk.plug.AppPay;
import com.wf.sdk.plug.AppShare;
import com.wf.sdk.plug.AppUser;
import com.wf.sdk.utils.CnCommonUtil;
import com.wf.sdk.utils.CnEventUtil;
import com.wf.sdk.utils.H5InitUtil;
import com.wf.sdk.utils.InitUtil;
import com.wf.sdk.utils.RequestPhoneStatePermission;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK实现
 */

public class CnSdkImpl implements ICnSdk {
    private static final String TAG = CnSdkImpl.class.getSimpleName();
    /**
     * Set by the first prepareInit that takes the full startup path, so a later prepareInit does
     * not rerun the agreement and init chain; release and onDestroy clear it.
     */
    private boolean cpInit;
    // activity是否初始化
    private boolean isInit = false;
    /**
     * Written by both onAppCreate and onAppAttachBaseContext and returned by getApplication.
     */
    private Application application;
    private Bundle metaData;
    // 游戏中需要显示UI的handler
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Game callbacks, added only through setSdkCallback, which skips null and duplicates; init
     * success, init failure and logout are announced to each one in insertion order.
     */
    private final List<ISdkBaseCallBack> mISdkBaseCallBacks = new ArrayList<>();
    /**
     * Activity callbacks that receive every forwarded lifecycle call, in the order they were
     * registered.
     */
    private final List<IActivityCallback> mActivityCallbacks = new ArrayList<>(1);
    /**
     * The game activity stored by prepareInit or initH5Sdk; the startup chain and several getters
     * read it, and it stays null until one of those two methods runs.
     */
    private Activity context;
    /**
     * Cached SdkConfig, filled in initData during attachBaseContext or lazily by getSdkParams.
     */
    private SdkConfig developInfo;
    /**
     * Listeners built from metaData; initData clears the list and initApplicationListeners refills
     * it, so it is only complete after onAppAttachBaseContext.
     */
    private List<IApplicationListener> applicationListeners = new ArrayList<>(2);

    private static CnSdkImpl instance;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static CnSdkImpl getInstance() {
        if (instance == null){
            instance = new CnSdkImpl();
        }
        return instance;
    }

    @Override
    public void onAppCreate(Application application) {
        this.application = application;
        LogUtil.iT(TAG, "onAppCreate applicationListeners.size=" + applicationListeners.size());
        //处理Android9.0兼容问题
        InitUtil.dealAndroid28Warning();
        // Starts OAID setup with the Application here; onInitOaid repeats it with the activity
        // later in the startup chain.
        InitUtil.initOaid(application);
        AppCrash.getInstance().init();
        // Android calls attachBaseContext before onCreate, so the listeners collected there are
        // the ones notified here.
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onAppAttachBaseContext(Application application, Context context) {
        LogUtil.iT(TAG, "onAppAttachBaseContext:" + application + ",context:" + context);
        this.application = application;
        //处理android 21以下的拆包
        InitUtil.initMutiDex(application);
        // initData clears applicationListeners before initApplicationListeners fills it; swapping
        // these calls would wipe the listeners just created.
        initData(application, context);
        initApplicationListeners(context);
    }

    /**
     * Records launch times, loads the plugin config packed in the apk, caches the SdkConfig and
     * hands it to BaseLibManager, which depends on the config being loaded first.
     */
    private void initData(Application application, Context context) {
        // 记录启动时间
        long currentStartTime = System.currentTimeMillis();
        // 保存首次启动时间
        if (SpUtil.getFirstStartTime(context) <= 0) {
            // Written only while the stored first start time is zero or negative, so the earliest
            // launch is kept across later launches.
            SpUtil.setFirstStartTime(context, currentStartTime);
        }
        // 保存当前启动时间
        LogUtil.iT(TAG, "当前启动时间:" + currentStartTime);
        // Overwritten on every launch, unlike the first start time.
        SpUtil.setCurrentStartTime(context, currentStartTime);
        // Cleared so that a repeated attach does not add the same listeners twice.
        applicationListeners.clear();
        PluginFactory pluginFactory = PluginFactory.getInstance();
        //加载apk内配置
        pluginFactory.loadPluginInfo(context);
        //获取内置配置消息
        developInfo = PluginFactory.getInstance().getSDKConfig(context);
        //打印配置信息
        LogUtil.iT(TAG, "developInfo:" + developInfo.toString());
        //初始化基础配置消息
        BaseLibManager.getInstance().init(application, getSdkParams());
    }

    /**
     * 初始化 Application
     *
     * @param context context
     */
    private void initApplicationListeners(Context context) {
        LogUtil.iT(TAG, "初始化ApplicationListeners:");
        // 遍历MetaData中的Application实现类
        metaData = PluginFactory.getInstance().getMetaData(context);
        // Only keys containing "_WFApplication" are used; their values are cast to String and
        // passed to CnCommonUtil.newApplicationInstance.
        if (metaData != null && metaData.size() > 0) {
            for (String key : metaData.keySet()) {
                LogUtil.iT(TAG, "Application key:" + key);
                // 查询是否有注册Application
                if (key.contains("_WFApplication")) {
                    IApplicationListener applicationListener = CnCommonUtil.newApplicationInstance((String) metaData.get(key));
                    // A null instance is skipped, so a class that cannot be created is left out of
                    // the list.
                    if (applicationListener != null) {
                        applicationListeners.add(applicationListener);
                    }
                }
            }
        }
        // 调用CpApplication
        for (IApplicationListener applicationListener : applicationListeners) {
            // Each listener gets the attach call only after the whole metaData scan has finished.
            applicationListener.onProxyAttachBaseContext(context);
        }
    }

    @Override
    public void prepareInit(Activity activity, final ISdkBaseCallBack sdkBaseCallBack) {
        // The activity is stored first because every later step of the startup chain reads the
        // context field.
        this.context = activity;
        BaseLibManager.getInstance().setActivity(activity);
        LogUtil.iT(TAG, "prepareInit");
        // Registered before the branch so that both the full startup path and the direct-success
        // path reach this callback.
        setSdkCallback(sdkBaseCallBack);
        // The full startup chain runs only when the user plugin is present and isCpDebug is not 1;
        // otherwise initGames reports success straight away, with no agreement, permission or
        // plugin init.
        if (PluginFactory.getInstance().isSupportPlugin(PluginConstants.PLUGIN_TYPE_USER)
                && !isCpDebug()) {
            if (!cpInit) {
                cpInit = true;
                initSelfSdk(activity);
            } else {
                LogUtil.iT(TAG, "cp 已经初始化过了");
            }
        } else {
            LogUtil.iT(TAG, "这是白包");
            initGames();
        }
    }

    /**
     * Starts the chain with the user agreement check: accepting marks the terms as agreed and
     * moves on to permissions, while declining kills the game.
     */
    private void initSelfSdk(Activity activity) {
        LogUtil.iT(TAG, "initSelfSDK");
        UserAgreementManager.getInstance().checkUserAgreement(context, new IAgreementCallback() {
            @Override
            public void onFinish() {
                BaseLibManager.getInstance().setTermAgree(true);
                initRequestPermission();
            }

            @Override
            public void onExit() {
                CnCommonUtil.killGame();
            }
        });
    }

    /**
     * Permission step of the chain; with no stored activity it reports failure to the game
     * callbacks and stops there.
     */
    private void initRequestPermission() {
        LogUtil.iT(TAG, "initRequestPermission");
        if (context == null) {
            LogUtil.iT(TAG, "context 对象为空，请重启应用");
            onInitFail("context 对象为空，请重启应用");
            return;
        }
        // The permission helper's result callback carries no grant status, so the chain moves on
        // to OAID in every case where it fires.
        new RequestPhoneStatePermission().initPermission(context, new ICommonOneResultCallBack() {
            @Override
            public void onResult() {
                onInitOaid();
            }
        });
    }

    /**
     * OAID step; its completion starts the init request.
     */
    private void onInitOaid() {
        LogUtil.iT(TAG, "onInitOaid");
        InitUtil.initOaid(context, new ICommonResultCallBack() {
            @Override
            public void onResult() {
                initData();
            }
        });
    }

    /**
     * Init request step; only the onSuccess callback continues the chain, on to checkUpdate.
     */
    private void initData() {
        InitManager.getInstance().initData(context, new IInitDataCallBack() {
            @Override
            public void onSuccess(InitResponseData data) {
                checkUpdate();
            }
        });
    }

    /**
     * Update check step; only onContinue moves on to plugin init.
     */
    private void checkUpdate() {
        UpdateApi.getInstance().checkUpdateWhenInit(context, new UpdateCallback() {
            @Override
            public void onContinue() {
                initPlugin();
            }
        });
    }

    /**
     * Last step of the chain: initializes the user, pay, protection and network-diagnosis plugins
     * on the main thread. Completion is signalled separately through onInitSuccess.
     */
    private void initPlugin() {
        LogUtil.iT(TAG, "initPlugin:");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppUser.getInstance().init(context);
                AppPay.getInstance().init(context);
                //安全插件
                AppProtect.getInstance().init(context);
                //网络诊断
                AppNetDetect.getInstance().init(context);
            }
        });
    }

    /**
     * 初始化 ok
     */
    @Override
    public void onInitSuccess() {
        LogUtil.iT(TAG, "onInitSuccess");
        // The isInit guard means repeated onInitSuccess calls start the remaining plugins once;
        // release and onDestroy reset it.
        if (!isInit) {
            isInit = true;
            initOtherPlugin();
        }
    }

    /**
     * Second init stage: anti-addiction and events plugins, the init event, the event database,
     * and then the success callback to the game, all in one main-thread runnable and in that
     * order.
     */
    private void initOtherPlugin() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppAnti.getInstance().init(context);
                AppEvents.getInstance().init(context);
                CnEventUtil.submitEvent(EventType.TYPE_INIT);
                // The event database is set up after the init event has been submitted, within the
                // same runnable.
                initTask();
                initGames();
            }
        });
    }

    /**
     * Also called directly from prepareInit on the path without the user plugin, so the game gets
     * onInitSuccess there without any plugin init.
     */
    public void initGames() {
        initSuccessCallbackToCp();
    }

    /**
     * Posts to the main thread so that the game callbacks run there whatever thread reported
     * success.
     */
    private void initSuccessCallbackToCp() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ISdkBaseCallBack callBack : mISdkBaseCallBacks) {
                    callBack.onInitSuccess();
                }
            }
        });
    }

    /**
     * 初始化任务
     */
    private void initTask() {
        CnEventUtil.initEventDb(context);
    }

    /**
     * 初始化失败
     *
     * @param errMsg
     */
    @Override
    public void onInitFail(final String errMsg) {
        // Like the success path, the failure is posted to the main thread before each game
        // callback gets errMsg.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ISdkBaseCallBack callBack : mISdkBaseCallBacks) {
                    callBack.onInitFail(errMsg);
                }
            }
        });
    }

    @Override
    public void login(ILoginCallBack callback) {
        // Role data is cleared before login so that role info from a previous account is not
        // carried over.
        clearRoleData();
        AppUser.getInstance().login(callback);
    }

    /**
     * 支付
     *
     * @param payInfo
     * @param callback
     */
    @Override
    public void purchase(PayInfo payInfo, IPayCallBack callback) {
        AppPay.getInstance().purchase(payInfo, callback);
    }

    @Override
    public void purchaseClientOrder(PayInfo payInfo, IPayCallBack callback) {
        AppPay.getInstance().purchaseClientOrder(payInfo, callback);
    }

    @Override
    public void logout() {
        AppUser.getInstance().logout();
    }

    @Override
    public void showAgreement(Activity context, String type) {
        AppUser.getInstance().showAgreement(context, type);
    }

    @Override
    public void onPaySuccess(final PayInfo params) {
        // An empty pay type is replaced with "141" before the event is submitted, so the event and
        // the result sent to the game carry the same value.
        if (TextUtils.isEmpty(params.getPayType())) {
            params.setPayType(Integer.toString(141));
        }
        // Submits a pay event with code 402 and no error code or message.
        CnEventUtil.submitPayEvent(402, params, null, null);
        AppEvents.getInstance().paySucess(params);
        // Clears the pay params held by AppPay, which onPayFail(String) reads.
        AppPay.getInstance().setPayParams(null);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The result for the game is built from the same params object on the main thread.
                AppPay.getInstance().onPaySuccessToCp(PayResult.getPayResult(params));
            }
        });
    }

    @Override
    public void onLoginFail(String state, String msg) {
        // Records a login-failure event with code 208 and the state and message before passing
        // them on to the game.
        CnEventUtil.submitEvent(208,state,msg);
        AppUser.getInstance().onLoginFailToCp(state, msg);
    }

    @Override
    public void onRegisterSuccess(String uid) {
        CnEventUtil.submitEvent(EventType.TYPE_SDK_REGISTER_SUC);
        AppEvents.getInstance().register(uid);
    }

    /**
     * 用户登录成功
     *
     * @param loginResult
     */
    @Override
    public void onLoginSuccess(final CnLoginResult loginResult) {
        // Stored before the userId check, so getLoginResult returns this result even when saving
        // the userId fails.
        mLoginResult = loginResult;
        LogUtil.iT(TAG, "onLoginResult  SDK最终登录成功" + loginResult);
        // If saveUserId returns false, none of the token, events or user fields below are set, and
        // the game gets a login failure with CODE_LOGIN_FAIL instead.
        if (BaseLibManager.getInstance().saveUserId(context,loginResult.getUid())) {
            //存储token
            SpUtil.setUserToken(context, loginResult.getToken());
            //自己的登录事件
            AppEvents.getInstance().login(loginResult.getUid());
            //登录成功通知event上报接口
            CnEventUtil.submitEvent(EventType.TYPE_SDK_LOGIN_SUC);
            //上报后台登录信息
            AppNetDetect.getInstance().updateUser(loginResult.getUid());
            // userId and token are set only on this success path; they back getUserId and
            // getToken.
            setUserId(loginResult.getUid());
            setToken(loginResult.getToken());
            // The game learns of the login only when the enter-game update check calls onContinue.
            UpdateApi.getInstance().checkUpdateWhenEnterGame(context, new UpdateCallback() {
                @Override
                public void onContinue() {
                    LogUtil.iT(TAG, "继续游戏:");
                    AppUser.getInstance().onLoginSuccessToCp(loginResult);
                }
            });
        } else {
            onLoginFail(CnErrorCode.CODE_LOGIN_FAIL, "保存userId失败");
        }
    }

    @Override
    public void onLogout() {
        // Unlike the init callbacks, logout is delivered to the game callbacks on the calling
        // thread without posting.
        clearRoleData();
        for (ISdkBaseCallBack callBack : mISdkBaseCallBacks) {
            callBack.onLogout();
        }
    }

    private void clearRoleData() {
        //角色信息设置为空
        AppUser.getInstance().setExtraData(null);
        //渠道角色信息设置为空
        BaseLibManager.getInstance().setGameRoleInfo(null);
    }

    @Override
    public void onPayFail(String msg) {
        // Uses the pay params currently held by AppPay, which may be null, for example after
        // onPaySuccess has cleared them.
        PayInfo payInfo = AppPay.getInstance().getPayParams();
        onPayFail(payInfo, msg);
    }

    @Override
    public void onPayFail(PayInfo payParams, String msg) {
        // The failure is recorded as a pay event with code 403 and CODE_PAY_FAIL, then sent to the
        // game, then to AppEvents, in that order.
        CnEventUtil.submitPayEvent(403, payParams,
                CnErrorCode.CODE_PAY_FAIL, msg);
        AppPay.getInstance().onPayFailToCp(payParams, CnErrorCode.CODE_PAY_FAIL, msg);
        AppEvents.getInstance().payFail(payParams);
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        // The handler is created with the instance, so posting is the normal branch; Handler.post
        // always queues the runnable, so it runs later even when called from the main thread.
        if (this.mainThreadHandler != null) {
            this.mainThreadHandler.post(runnable);
        } else if (this.context != null) {
            this.context.runOnUiThread(runnable);
        }
    }

    @Override
    public Activity getContext() {
        return context;
    }

    @Override
    public void release() {
        // Resetting both flags lets the next prepareInit rerun the full startup and the next
        // onInitSuccess start the remaining plugins again.
        cpInit = false;
        isInit = false;
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onDestroy();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onCreate() {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onCreate();
            }
        }
    }

    @Override
    public void onStart() {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onStart();
            }
        }
    }

    @Override
    public void onResume() {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Resets the init flags exactly as release does before forwarding onDestroy.
        cpInit = false;
        isInit = false;
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onDestroy();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onRestart() {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onRestart();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mActivityCallbacks != null) {
            for (IActivityCallback activityCallback : mActivityCallbacks) {
                activityCallback.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void exit(IExitAppCallBack exitAppCallBack) {
        AppUser.getInstance().exit(exitAppCallBack);
    }

    @Override
    public String getHost() {
        // The host is resolved with the stored activity, which is null before prepareInit or
        // initH5Sdk.
        return getSdkParams().getHost(context);
    }

    public String getEventHost() {
        return getSdkParams().getEventUrl();
    }

    @Override
    public int getCurrChannel() {
        return getSdkParams().getChannelId();
    }

    public String getStringConfig(String key) {
        return getSdkParams().getString(key);
    }

    public String getStringConfig(String key, String defaultValue) {
        return getSdkParams().getString(key, defaultValue);
    }

    public int getIntConfig(String key) {
        // A missing key reads as 0, which isTest and isCpDebug treat as false.
        return getIntConfig(key, 0);
    }

    private int getIntConfig(String key, int defaultValue) {
        return getSdkParams().getIntConfig(key, defaultValue);
    }

    @Override
    public int getSdkAppId() {
        // When the config contains "SDK_APPID_To_CP", that value is returned, with 1 as the
        // default if it is not an integer; otherwise the result is the config's game id. For
        // example, a config without that key and with game id 100 gives 100.
        if (developInfo != null && developInfo.contains("SDK_APPID_To_CP")) {
            return getSdkParams().getIntConfig("SDK_APPID_To_CP",
                    1);
        } else {
            return getSefSdkAppId();
        }
    }

    @Override
    public int getSefSdkAppId() {
        return getSdkParams().getGameId();
    }

    @Override
    public int getSubSdkAppId() {
        return getSdkParams().getChildGameId();
    }

    public boolean isTest() {
        // True only when IS_TEST is exactly 1; a missing key reads as 0 and gives false.
        return getIntConfig("IS_TEST") == 1;
    }

    /**
     * 是否是调试的cp包
     *
     * @return 是否是调试的cp包
     */
    public boolean isCpDebug() {
        // Decides in prepareInit whether the full startup chain is skipped; only an exact value of
        // 1 counts.
        return getIntConfig("isCpDebug")==1;
    }


    private void setSdkCallback(final ISdkBaseCallBack sdkCallBack) {
        // The duplicate check uses equals on the list, so registering the same callback twice
        // still leads to a single notification.
        if (!mISdkBaseCallBacks.contains(sdkCallBack)) {
            if (null != sdkCallBack) {
                mISdkBaseCallBacks.add(sdkCallBack);
            }
        }
    }

    @Override
    public void setActivityCallback(final IActivityCallback activityCallback) {
        // Same rule as setSdkCallback: null and duplicate activity callbacks are ignored.
        if (!mActivityCallbacks.contains(activityCallback)) {
            if (null != activityCallback) {
                mActivityCallbacks.add(activityCallback);
            }
        }
    }

    @Override
    public Application getApplication() {
        return this.application;
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        // Forwards to the listeners collected in onAppAttachBaseContext; the application argument
        // is not passed on.
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyTerminate();
        }
    }

    @Override
    public SdkConfig getSdkParams() {
        // Loads the config lazily and falls back to an empty SdkConfig, so this method never
        // returns null and callers can chain getters on it.
        if (developInfo == null) {
            developInfo = PluginFactory.getInstance().getSDKConfig(context);
            if (developInfo == null) {
                developInfo = new SdkConfig();
            }
        }
        return developInfo;
    }

    /**
     * 个人中心
     */
    @Override
    public void showAccountCenter() {
        AppUser.getInstance().showAccountCenter();
    }

    /**
     * Last login result passed to onLoginSuccess; it is null before any login.
     */
    private CnLoginResult mLoginResult;

    @Override
    public CnLoginResult getLoginResult() {
        return mLoginResult;
    }

    @Override
    public void share(Activity activity, ShareInfo info, AppShare.ShareCallback callback) {
        AppShare.getInstance().share(activity, info, callback);
    }

    @Override
    public void setEvent(int action, String actionMsg, UserRoleInfo userRoleInfo) {
        // 1.公共事件上报
        AppUser.getInstance().setEvent(action, actionMsg, userRoleInfo);
        // 2.游戏内一些事件上报
        if (action == ChannelEventType.TYPE_ENTER_GAME) {
            // 设置用户数据到防沉迷
            if (userRoleInfo == null) {
                return;
            }
            // getUserId is null here unless onLoginSuccess has stored a user id.
            AppAnti.getInstance().onUserLogin(getUserId(), userRoleInfo);
        }
    }

    @Override
    public void loadRewardVideo() {
        // Uses the stored activity, so the ad load needs prepareInit or initH5Sdk to have run.
        AppAd.getInstance().loadRewardVideo(context);
    }

    @Override
    public void showRewardVideo() {
        AppAd.getInstance().showRewardVideo();
    }

    @Override
    public void showRewardVideo(String adId) {
        AppAd.getInstance().showRewardVideo(adId);

    }

    @Override
    public boolean isRewardVideoReady() {
        return AppAd.getInstance().isRewardVideoReady();
    }

    @Override
    public void setRewardVideoCallback(IAdvertisementCallback advertisementCallback) {
        AppAd.getInstance().setRewardVideoCallback(advertisementCallback);

    }

    @Override
    public void showWebActivities(Activity context, WebActivitiesInfo info) {
        AppUser.getInstance().showWebActivities(context, info);
    }

    @Override
    public String getAndroidId() {
        // Unlike getImei and getOaid, this uses the stored activity rather than a caller-supplied
        // context.
        return DeviceInfoUtil.getAndroidId(context);
    }

    @Override
    public String getImei(Context context) {
        return DeviceInfoUtil.getRealImei(context);
    }

    @Override
    public String getOaid(Context context) {
        return InitUtil.getOaidToServer(context);
    }

    public int getSubChannelId() {
        // Returns the constant 1 whatever the config holds.
        return 1;
    }

    @Override
    public void initH5Sdk(Activity activity, final ISdkBaseCallBack callback) {
        // H5 startup path: it skips the agreement dialog by marking the terms agreed directly and
        // starts only the events plugin before H5InitUtil.
        this.context = activity;
        BaseLibManager.getInstance().setActivity(activity);
        //设置cp回调
        setSdkCallback(callback);
        //同意用户协议
        BaseLibManager.getInstance().setTermAgree(true);
        AppEvents.getInstance().init(context);
        H5InitUtil.getInstance().init(context,new ICommonResultCallBack() {
            @Override
            public void onResult() {
                // Success goes straight to the game callbacks without onInitSuccess, so isInit
                // stays unchanged and the anti-addiction plugin and event database are not set up
                // here.
                initSuccessCallbackToCp();
            }
        });
    }

    /**防作弊申请签名
     * @param sign
     * @return
     */
    @Override
    public String vmpSign(String sign){
        return AppProtect.getInstance().vmpSign(sign);
    }

    @Override
    public void addUnreadCountChangelisteners(ServiceUnreadCountChangeListener listener, boolean needCallOnCreate) {
        AppUser.getInstance().addUnreadCountChangelisteners(listener, needCallOnCreate);
    }

    @Override
    public void openService(String serviceId) {
        AppUser.getInstance().openService(serviceId);
    }

    @Override
    public void openServiceWithUrl(Activity activity, String serviceId) {
        AppUser.getInstance().openServiceWithUrl(activity, serviceId);
    }

    @Override
    public String getUserId() {
        // Null until a successful login; onLogout as shown here does not clear it or the token.
        return userId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public JSONObject deviceInfo(Context context) {
        // org.json putOpt skips null values, so an id that cannot be read leaves its key out
        // rather than storing null; idfa is always an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("androidId", DeviceInfoUtil.getAndroidId(context));
            jsonObject.putOpt("oaid", DeviceUtil.getOaid(context));
            jsonObject.putOpt("imei", DeviceInfoUtil.getRealImei(context));
            jsonObject.putOpt("idfa", "");
            jsonObject.putOpt("clientSid", BaseLibManager.sessionId);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers do not have to handle it.
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

    private String userId;
    private String token;
    private void setUserId(String userId) {
        this.userId = userId;
    }
    private void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean supportLogout() {
        return AppUser.getInstance().isSupportLogout();
    }

    @Override
    public boolean supportAccountCenter() {
        return AppUser.getInstance().isSupportAccountCenter();
    }

    @Override
    public int supportForum() {
        return AppUser.getInstance().supportForum();
    }

    @Override
    public void junmpToForum() {
        AppUser.getInstance().junmpToForum();
    }

    @Override
    public void showWebView(Activity activity, String url) {
        AppUser.getInstance().showWebDialog(activity, url);
    }

    @Override
    public int supportAd() {
        return AppUser.getInstance().supportAd();
    }

    @Override
    public int supportQq() {
        return AppUser.getInstance().supportQq();
    }

    @Override
    public int supportBindPhone() {
        return AppUser.getInstance().supportBindPhone();
    }

    @Override
    public void bindPhone(Activity activity) {
        AppUser.getInstance().bindPhone(activity);
    }

    @Override
    public void setBindPhoneCallback(IBindPhoneCallBack callback) {
        AppUser.getInstance().setBindPhoneCallback(callback);
    }

    @Override
    public void onBindPhoneSuccess() {
        AppUser.getInstance().onBindPhoneSuccess();
    }

    @Override
    public int supportGameCenter() {
        return AppUser.getInstance().supportGameCenter();
    }

    @Override
    public void jumpToGameCenter(Activity activity) {
        AppUser.getInstance().jumpToGameCenter(activity);
    }

    @Override
    public void deliverySuccess(int orderId) {
        AppUser.getInstance().deliverySuccess(orderId);
    }

    @Override
    public void setGameCenterCallback(IGameCenterCallBack callback) {
        AppUser.getInstance().setGameCenterCallback(callback);
    }

    @Override
    public void setCompleteOrder(ICompleteOrderCallBack callback) {
        AppPay.getInstance().setCompleteOrder(callback);
    }

    @Override
    public int supportShare() {
        return AppShare.getInstance().supportShare();
    }

    @Override
    public void startNetDetect(List<URL> urlList, NetDetectCallback detectCallback) {
        AppNetDetect.getInstance().startNetDetect(urlList, detectCallback);
    }

    @Override
    public void cpSaveCrashInfo(Context context, JSONObject jsonObject) {
        AppCrash.getInstance().cpSaveCrashInfo(context, jsonObject);
    }

    @Override
    public String getPurchaseParams(Context context) {
        // Always returns an empty string whatever the context.
        return "";
    }


    @Override
    public String getGameRegistrationInformation() {
        // Read from the config, returning whatever getString gives for a missing key.
        return getStringConfig("gameRegistrationInformation");
    }

    @Override
    public boolean forceUpdate() {
        ForceUpdateConfig updateConfig = InitManager.getInstance().getForceUpdateConfig();
        // True only when a force-update config exists and its apkUrl is non-empty; an empty or
        // null url gives false.
        return updateConfig != null && !TextUtils.isEmpty(updateConfig.apkUrl);
    }

    @Override
    public void setForceUpdateCallback(ForceUpdateCallback callback) {
        BaseLibManager.getInstance().setForceUpdateCallback(callback);
    }
}
