/*
 * Ad lifecycle callbacks; each passes the ad type and placement id so one listener can tell
 * placements apart, and load failures add a message.
 */
package com.wf.sdk.itfaces;

/**
 * 广告回调
 */
public interface WFACdSDKListener {

    void onLoadSuccess(int adType, String placeId);

    void onLoadFail(int adType, String placeId, String errMsg);

    void onShowAd(int adType, String placeId);

    void onCloseAd(int adType, String placeId);

    void onCompleteAd(int adType, String placeId);

    void onSkippedVideo(int adType, String placeId);
}
