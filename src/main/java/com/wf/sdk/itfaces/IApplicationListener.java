package com.wf.sdk.itfaces;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Sdk回调，对应每个生命周期里对应的方法
 */
public interface IApplicationListener {

    /**
     * Application onCreate 回调
     */
    void onProxyCreate();

    /**
     * Application onConfigurationChanged 回调
     * @param configuration configuration
     */
    void onProxyConfigurationChanged(Configuration configuration);

    /**
     * Application onAttachBaseContext 回调
     * @param base base
     */
    void onProxyAttachBaseContext(Context base);

    /**
     * Application onTerminate 回调
     */
    void onProxyTerminate();
}
