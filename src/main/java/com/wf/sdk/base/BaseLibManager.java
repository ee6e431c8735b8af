/*
 * Holds SDK-wide state in one lazily created shared instance: the application and game activity,
 * config, role info, agreement flag and user id. `init` stores the application and config and sets
 * up toast and logcat with that application, so it should run before those helpers are used. The
 * user id lives in memory and is also saved through `SpUtil`; reads fall back to the saved copy
 * when memory has none.
 */
package com.wf.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.wf.sdk.base.analytics.model.GameRoleInfo;
import com.wf.sdk.base.interfaces.ForceUpdateCallback;
import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.base.update.UpdateApi;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.base.utils.log.LogcatApi;
import com.wf.sdk.base.utils.toast.ToastUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseLibManager {
    private static BaseLibManager sInstance;
    /**
     * Generated once per class load: a random UUID's 36 characters minus its 4 hyphens leave a
     * 32-character id.
     */
    public static String sessionId = UUID.randomUUID().toString().replace("-", "");
    public static AtomicInteger sidIndex = new AtomicInteger(0);
    public static int GAME_LAST_ACTION = 0;

    private Application application;
    private Activity activity;
    private SdkConfig sdkConfig;
    private GameRoleInfo gameRoleInfo;
    private boolean termAgree;

    private String userId;

    public static BaseLibManager getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (sInstance == null) sInstance = new BaseLibManager();
        return sInstance;
    }

    /**
     * base侧初始化
     */
    public void init(Application application, SdkConfig sdkConfig) {
        this.application = application;
        this.sdkConfig = sdkConfig;

        ToastUtils.init(application);
        /**
         * 初始化logcat日志
         */
        LogcatApi.getInstance().init(application);
    }

    /**
     * 用户是否已经统一协议弹框同意
     */
    public boolean isTermAgree() {
        return termAgree;
    }

    /**
     * 设置是否同意了统一协议
     */
    public void setTermAgree(boolean agree) {
        this.termAgree = agree;
    }

    /**
     * 游戏界面
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 设置game Activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 游戏Application信息
     */
    public Application getApplication() {
        return application;
    }

    /**
     * 设置Application信息
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * 获取基础配置信息，未设置时返回默认配置
     *
     * @return config info
     */
    public SdkConfig getSdkConfig() {
        // When no config was set, each call returns a new default `SdkConfig`, so changes made to
        // it are not kept.
        return sdkConfig != null ? sdkConfig : new SdkConfig();
    }

    /**
     * @return 返回有效的实例
     */
    public Context getContext() {
        // Prefers the activity; returns null only when neither activity nor application has been
        // set.
        return activity != null ? activity : application;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        this.gameRoleInfo = gameRoleInfo;
    }

    private String getUserId() {
        return userId;
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取userId
     * 先从当前变量中获取，没有，再从sp缓存中获取
     */
    public String getUserId(Context context) {
        // `isEmpty` treats both null and "" as absent, so either falls through to the saved value.
        if (TextUtils.isEmpty(getUserId())) {
            return SpUtil.getUserId(context);
        } else {
            return getUserId();
        }
    }

    /**
     * 保存userId
     */
    public boolean saveUserId(Context context, String userId) {
        // Null or empty ids are refused, and neither the memory copy nor the saved copy changes.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        setUserId(userId);
        // The memory copy is already updated; a failed save still counts as success when the saved
        // value already equals this id.
        if (!SpUtil.setUserId(context, userId)) {
            return userId.equals(SpUtil.getUserId(context));
        }
        return true;
    }

    /**
     * 设置强制更新回调
     */
    public void setForceUpdateCallback(ForceUpdateCallback forceUpdateCallback) {
        // Only passes the callback on to `UpdateApi`; this class keeps no reference to it.
        UpdateApi.getInstance().setForceUpdateCallback(forceUpdateCallback);
    }
}
