/*
 * Base for reward-video ad plugins. Subclasses implement load and show, then call the protected
 * onAcd and onShowAd helpers, which pass each event to one IAdvertisementCallback when one is set.
 * The load, show and readiness methods here do nothing, and isRewardVideoReady reports false.
 */
package com.wf.sdk.adapter;

import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.IAdvertisementCallback;
import com.wf.sdk.itfaces.IPluginAdvertisement;
import com.wf.sdk.plug.AppAd;

/**
 * 广告接口类
 *
 */
public class PluginAdvertisementAdapter implements IPluginAdvertisement {

    private static final String TAG = PluginAdvertisementAdapter.class.getSimpleName();

    private IAdvertisementCallback mRewardVideoCallback;

    public PluginAdvertisementAdapter() {
        LogUtil.iT(TAG, "Adapter 构造方法初始化");
        // The callback is read from AppAd once, at construction; a callback set on AppAd later
        // only reaches this adapter through setRewardVideoCallback.
        setRewardVideoCallback(AppAd.getInstance().getRewardVideoCallback());
    }

    public void setRewardVideoCallback(IAdvertisementCallback rewardVideoCallback) {
        this.mRewardVideoCallback = rewardVideoCallback;
    }

    /**
     * 广告加载成功
     */
    protected void onAcdLoadSuccess() {
        // Each relay is skipped silently when no callback is set.
        if (mRewardVideoCallback != null) {
            mRewardVideoCallback.onLoadSuccess();
        }
    }

    /**
     * 广告加载失败
     *
     * @param code
     * @param msg
     */
    protected void onAcdLoadFail(String code, String msg) {
        if (mRewardVideoCallback != null) {
            mRewardVideoCallback.onLoadFail(code, msg);
        }
    }

    /**
     * 广告展示
     */
    protected void onShowAd() {
        if (mRewardVideoCallback != null) {
            mRewardVideoCallback.onShowAd();
        }
    }

    /**
     * 广告关闭播放
     */
    protected void onAcdClose() {
        if (mRewardVideoCallback != null) {
            mRewardVideoCallback.onCloseAd();
        }
    }

    /**
     * 广告播放完成奖励
     */
    protected void onAcdReward() {
        if (mRewardVideoCallback != null) {
            mRewardVideoCallback.onReward();
        }
    }

    @Override
    public void loadRewardVideo() {

    }

    @Override
    public void showRewardVideo() {

    }

    @Override
    public void showRewardVideo(String localCode) {

    }

    @Override
    public boolean isRewardVideoReady() {
        return false;
    }

}
