/*
 * Fetches the SDK's initialization settings from the server, keeps the last successful response in
 * one shared instance, and answers config queries from it with fallbacks. initData must run first:
 * it stores the activity and callback that the response handler later uses to persist the ad
 * config and to report back. When a response succeeds, its ad config is written to local storage
 * as JSON, so getAdDataConfig can still answer after a later failed init. The callback fires after
 * both success and failure, and gets whatever response is cached at that moment, which can be
 * null.
 */
package com.wf.sdk.base.init;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.init.interfaces.IInitDataCallBack;
import com.wf.sdk.base.init.model.AdData;
import com.wf.sdk.base.init.model.ForceUpdateConfig;
import com.wf.sdk.base.init.model.InitResponseData;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;

import java.lang.reflect.Type;

/**
 *
 *         初始化管理类
 *
 */
public class InitManager {

    private static final String TAG = InitManager.class.getSimpleName();

    /**
     * Holds the last successful response (or one set through setInitResponseData); stays null
     * until then, and a later failed request does not clear it.
     */
    private InitResponseData initResponseData;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; there
     * is no locking around the null check.
     */
    public static InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /**
     * Stores the activity and callback before sending the request, because the response handler
     * saves the ad config with mContext and reports through mCallback. A second call replaces both
     * values.
     */
    public void initData(Activity mActivity, IInitDataCallBack mCallback) {
        this.mContext = mActivity;
        this.mCallback = mCallback;
        postInitData(mActivity);
    }

    private InitManager() {
    }

    private static InitManager instance;

    private Activity mContext;

    public Activity getmContext() {
        return mContext;
    }

    private IInitDataCallBack mCallback;

    /**
     * Replaces the cached response directly; every getter below reads whatever was set last.
     */
    public void setInitResponseData(InitResponseData initResponseData) {
        this.initResponseData = initResponseData;
    }

    /**
     * 请求初始化配置参数
     */
    private void postInitData(Activity mActivity) {
        // The listener runs when the request finishes; both branches end in onInitResult, so the
        // caller hears back exactly once per request.
        NetApiClient.getInitData(mActivity, new ITaskListener<InitResponseData>() {

            @Override
            public void onSuccess(ResponseResult<InitResponseData> result) {
                // When the code is not a success, the cached response is left as it was (null
                // before any success), and the callback below still fires.
                if (result.success()) {
                    // result.data may be null; in that case nothing is saved and the getters use
                    // their defaults.
                    InitManager.this.initResponseData = result.data;
                    //广告配置信息存入本地
                    if (initResponseData != null
                            && initResponseData.advertisementConfig != null) {
                        saveAdConfigData(initResponseData.advertisementConfig);
                    }
                    LogUtil.iT(TAG, "initResponseData>> " + InitManager.this.initResponseData);
                }
                // Runs even when the business code failed, so success here only means the request
                // completed.
                onInitResult();
            }

            @Override
            public void onFailed(Throwable e) {
                onInitResult();
            }
        });
    }

    /**
     * 获取强更信息
     *
     * @return ForceUpdateConfig
     */
    public ForceUpdateConfig getForceUpdateConfig() {
        // Never returns null: with no response or no force-update section, it returns a new config
        // with updateType 0, downloadType 0 and apkUrl null.
        if (initResponseData != null && initResponseData.forceUpdateConfig != null) {
            return initResponseData.forceUpdateConfig;
        }
        return new ForceUpdateConfig();
    }

    /**
     * 获取广告配置参数
     */
    public AdData getAdDataConfig() {
        // The live server value comes first; otherwise the copy stored by an earlier successful
        // init is used, which is null if none was ever stored.
        if (initResponseData != null && initResponseData.advertisementConfig != null) {
            return initResponseData.advertisementConfig;
        }
        //返回本地配置的参数
        return getAdConfigData();
    }

    /**
     * 获取换绑间隔时间
     */
    public int getAllowChangeMobileDays() {
        // A value of 0 counts as missing, so a server reply of 0 also gives the default of 30
        // days.
        if (initResponseData != null && initResponseData.allowChangeMobileDays != 0) {
            return initResponseData.allowChangeMobileDays;
        }
        return 30;
    }

    /**
     * 保存广告配置信息
     *
     * @param pAdData
     */
    private void saveAdConfigData(AdData pAdData) {
        LogUtil.iT(TAG, "保存本地 saveAdConfigData");
        // Serialized with the shared Gson and stored through SpUtil; getAdConfigData reads it back
        // in the same format.
        String tAdData = GsonFactory.getSingletonGson().toJson(pAdData);
        SpUtil.setAdConfigData(mContext, tAdData);
    }

    /**
     * 获取用户缓存的广告配置信息
     *
     * @return AdData
     */
    private AdData getAdConfigData() {
        LogUtil.iT(TAG, "从本地 读取 getAdConfigData");
        String tAdData = SpUtil.getAdConfigData(mContext);
        // Returns null when nothing is stored, whether the stored value is null or an empty
        // string.
        if (TextUtils.isEmpty(tAdData)) {
            return null;
        }
        // The TypeToken gives Gson the target type for parsing back into AdData.
        Type tAType = new TypeToken<AdData>() {
        }.getType();
        AdData mAdData = GsonFactory.getSingletonGson().fromJson(tAdData, tAType);
        return mAdData;
    }

    /**
     * Does nothing if initData was given no callback.
     */
    private void onInitResult() {
        if (mCallback != null) {
            mCallback.onSuccess(initResponseData);
        }
    }
}
