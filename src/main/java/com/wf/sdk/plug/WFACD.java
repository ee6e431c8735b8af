/*
 * Presents a generic ad API to the game but serves only reward video through CnMixSdk. load, show
 * and readiness checks ignore their placement arguments. setaCdSDKListener adapts the SDK's
 * reward-video callback to the game's listener. One lazily created instance holds that listener.
 */
package com.wf.sdk.plug;

import android.app.Activity;

import com.wf.sdk.CnMixSdk;
import com.wf.sdk.callback.IAdvertisementCallback;
import com.wf.sdk.itfaces.WFACdSDKListener;
import com.wf.sdk.utils.WFLogUtil;

import java.util.List;

/**
 * 广告类
 */

public class WFACD {
    private static WFACD instance;
    private static final String TAG = WFACD.class.getSimpleName();
    private WFACdSDKListener aCdSDKListener;

    private WFACD() {
    }

    public static WFACD getInstance() {
        if (instance == null) {
            instance = new WFACD();
        }
        return instance;
    }

    /**
     * 加载广告
     *
     * @param context
     * @param placeType : {@link ACDType}
     * @param placeIds
     */
    public void load(Activity context, int placeType, List<String> placeIds,
                     List<String> extraId) {
        // Every argument is ignored; each load asks CnMixSdk for a reward video.
        CnMixSdk.getInstance().loadRewardVideo();
    }

    /**
     * 显示广告
     *
     * @param context
     * @param placeType : {@link ACDType}
     */
    public void showVideo(Activity context, int placeType, String placeId) {
            WFLogUtil.iT(TAG, "showVideo called;  type:" + placeType + ",placeId:"+placeId);
            // Type and place id are only logged; the same reward video is shown for any type.
            CnMixSdk.getInstance().showRewardVideo();
    }
    
    public void showVideo(Activity context, String transparent) {
            WFLogUtil.iT(TAG, "showVideo called transparent: " + transparent);
            // Passes the transparent string through unchanged to the reward video.
            CnMixSdk.getInstance().showRewardVideo(transparent);
    }

    /**
     * 检查广告是否就绪
     *
     * @param context
     * @param placeType : {@link ACDType}
     */
    public boolean isADReady(Activity context, int placeType, String placeId) {
        // Reports reward-video readiness whatever type or place id is asked about.
        return CnMixSdk.getInstance().isRewardVideoReady();
    }

    /**
     * 设置广告监听
     *
     * @param adListener
     */
    public void setaCdSDKListener(final WFACdSDKListener adListener) {
        WFLogUtil.iT(TAG, "setaCdSDKListener");
        this.aCdSDKListener = adListener;
        // A null listener is stored, but no SDK callback is registered for it.
        if (adListener == null) {
            return;
        }

        // Each event is reported as REWARD_VEDIO with a fixed place id string; load failures keep
        // the message but drop the code, and onReward becomes onCompleteAd.
        CnMixSdk.getInstance().setRewardVideoCallback(new IAdvertisementCallback() {

            @Override
            public void onLoadSuccess() {
                adListener.onLoadSuccess(ACDType.REWARD_VEDIO, "1");
            }

            @Override
            public void onLoadFail(String code, String message) {
                adListener.onLoadFail(ACDType.REWARD_VEDIO, "1", message);
            }

            @Override
            public void onShowAd() {
                adListener.onShowAd(ACDType.REWARD_VEDIO, "1");
            }

            @Override
            public void onCloseAd() {
                adListener.onCloseAd(ACDType.REWARD_VEDIO, "1");
            }

            @Override
            public void onReward() {
                adListener.onCompleteAd(ACDType.REWARD_VEDIO, "1");
            }

        });
    }

    public static class ACDType {
        /**
         * 常规视频
         */
        public static final int COMMON_VEDIO = 1;
        /**
         * 激励视频
         */
        public static final int REWARD_VEDIO = 2;
        /**
         * 插屏广告
         */
        public static final int INTERSTIAL = 4;
    }
}
