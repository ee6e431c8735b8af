/*
 * Fronts the advertisement plugin through a singleton created on first use. init asks
 * PluginFactory for the ad-type plugin and stores it in mPlugin, which every other method reads.
 * loadRewardVideo goes ahead only after a reward-video callback has been set through
 * setRewardVideoCallback and an Activity is given, and it calls init itself, so no separate init
 * call is needed before loading. The load and show calls are handed to CnSdkImpl.runOnMainThread,
 * while isRewardVideoReady queries the plugin directly. Each method returns quietly, or returns
 * false, while mPlugin is null.
 */
package com.wf.sdk.plug;

import android.app.Activity;

import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.IAdvertisementCallback;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IPluginAdvertisement;

/**
 * 广告类
 *
 */
public class AppAd {

    private static AppAd instance;
    /**
     * Set by init and read by every other method; it stays null until init runs, or if the factory
     * returns null, which nullPlugin checks.
     */
    private IPluginAdvertisement mPlugin;
    private static final String TAG = AppAd.class.getSimpleName();
    /**
     * Only stored and read back in this class; a non-null value is what lets loadRewardVideo go
     * ahead.
     */
    private IAdvertisementCallback mRewardVideoCallback;
    private AppAd() {
    }

    public static AppAd getInstance() {
        if (instance == null) {
            instance = new AppAd();
        }
        return instance;
    }

    public void init(Activity context) {

        LogUtil.iT(TAG, "ad init");
        // 6 为广告插件类型
        mPlugin = (IPluginAdvertisement) PluginFactory.getInstance().initPlugin(context, PluginConstants.PLUGIN_TYPE_AD);

    }

    /**
     * 加载激励视频
     * 注意，如果需要播放广告，如果没有初始化，则自动初始化，然后加载
     */
    public void loadRewardVideo(final Activity context) {
        LogUtil.iT(TAG, "loadRewardVideo:");
        // Returning before init means that without a callback the plugin is never fetched.
        if(getRewardVideoCallback() == null || context == null){// 没有设置广告回调，则不开启初始化，也不加载广告
            LogUtil.iT(TAG, "没有设置ad回调，不加载初始化");
            return;
        }
        // init runs on every load and replaces mPlugin each time with whatever the factory
        // returns.
        init(context);
        if (nullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iT(TAG, "加载奖励视频广告:");
                // mPlugin is read when the Runnable runs, not when it is handed over, so it sees
                // the latest value init stored.
                mPlugin.loadRewardVideo();
            }
        });
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideo() {
        // 检查是否初始化了
        LogUtil.iT(TAG, "showRewardVideo ");
        if (nullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iT(TAG, "播放奖励视频广告:");
                mPlugin.showRewardVideo();
            }
        });
    }

    /**
     * 播放奖励广告，带参数
     */
    public void showRewardVideo(final String transparent) {
        // 检查是否初始化了
        LogUtil.iT(TAG, "showRewardVideo ");
        if (nullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iT(TAG, "播放奖励视频广告:");
                // transparent is passed through to the plugin unchanged.
                mPlugin.showRewardVideo(transparent);
            }
        });
    }

    /**
     * 激励视频是否准备好了
     */
    public boolean isRewardVideoReady() {
        // 检查是否初始化了
        if (nullPlugin()) {
            return false;
        }
        // Called on the caller's thread, unlike load and show.
        return mPlugin.isRewardVideoReady();
    }

    private boolean nullPlugin() {
        if (null == mPlugin) {
            LogUtil.iT(TAG, "adPlugin is null ");
            return true;
        }
        return false;
    }

    public IAdvertisementCallback getRewardVideoCallback() {
        return mRewardVideoCallback;
    }

    public void setRewardVideoCallback(IAdvertisementCallback callback) {
        this.mRewardVideoCallback = callback;
    }
}
