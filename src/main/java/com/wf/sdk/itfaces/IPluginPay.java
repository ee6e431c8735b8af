package com.wf.sdk.itfaces;

import android.content.Context;

import com.wf.sdk.model.PayInfo;

/**
 * 支付插件接口
 */
public interface IPluginPay {

    /**
     * Plugin type id 2, distinct from the ids of the other plugin interfaces.
     */
    public static final int PLUGIN_TYPE = 2;


    /**
     * 支付
     * @param payInfo payInfo
     */
    void pay(PayInfo payInfo);


    /**
     * 获取支付Sdk的相关信息
     * @param context context
     * @return 支付Sdk信息
     */
    String getPurchaseSdkInfo(Context context);
}
