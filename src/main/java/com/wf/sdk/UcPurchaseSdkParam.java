/*
 * Builds the JSON string of purchase-SDK parameters: device info, channel code, the user's openId
 * and the game, sub-game and channel ids read from CnMixSdk.
 */
package com.wf.sdk;

import android.content.Context;

import com.wf.sdk.base.model.RequestClient;

public class UcPurchaseSdkParam extends RequestClient {
    public String channelCode;
    public int gameId;
    public int childGameId;
    public String openId;
    public int channelId;

    private UcPurchaseSdkParam(Context context) {
        super(context);
    }

    /**
     * Creates a fresh instance on each call, fills device info first, then these fields, and
     * serializes with toJson.
     */
    public static String getChannelSdkParams(Context context, String channel, String openId) {
        UcPurchaseSdkParam param = new UcPurchaseSdkParam(context);
        param.initDeviceInfo(context);
        param.channelCode = channel;
        param.openId = openId;
        param.gameId = CnMixSdk.getInstance().getSdkAppId();
        param.childGameId = CnMixSdk.getInstance().getSubSdkAppId();
        param.channelId = CnMixSdk.getInstance().getCurrChannel();
        return param.toJson();
    }
}
