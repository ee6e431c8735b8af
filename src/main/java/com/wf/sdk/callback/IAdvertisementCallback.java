package com.wf.sdk.callback;

/**
 * 广告回调
 */
public interface IAdvertisementCallback {

    /**
     * 广告加载成功
     */
    void onLoadSuccess();

    /**
     * 广告加载失败
     */
    void onLoadFail(String errorCode, String msg);

    /**
     * 广告触发奖励
     */
    void onReward();

    /**
     * 广告展示
     */
    void onShowAd();

    /**
     * 广告关闭
     */
    void onCloseAd();
}
