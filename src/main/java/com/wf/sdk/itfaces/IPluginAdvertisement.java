/*
 * Reward-video ad plugin contract: load, check readiness, then show, optionally with an impression
 * id.
 */
package com.wf.sdk.itfaces;

/**
 * 广告插件
 */
public interface IPluginAdvertisement {


    /**
     * Type code 6; other plugins use 1, 2, 4, 7 and 11.
     */
    public static final int PLUGIN_TYPE = 6;

    /**
     * 展示视频广告
     */
    void showRewardVideo();

    /**
     * 展示视频广告
     */
    void showRewardVideo(String impressID);

    /**
     * 加载视频广告
     */
    void loadRewardVideo();

    /**
     * 检查视频是否准备好
     */
    boolean isRewardVideoReady();
}
