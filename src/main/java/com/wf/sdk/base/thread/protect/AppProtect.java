/*
 * Singleton gate to a signing plugin loaded in init; until init runs, or when the factory returns
 * no plugin, vmpSign gives an empty signature and supportProtect reports false for every URL.
 */
package com.wf.sdk.base.thread.protect;

import android.app.Activity;

import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.thread.protect.plugin.IAppProtect;

/**
 * 请求签名保护：交给配置的 {@link IAppProtect} 插件（类型 10）；没有插件时不签名
 */
public class AppProtect {
    private static final AppProtect sInstance = new AppProtect();
    private IAppProtect mPlugin;

    public static AppProtect getInstance() {
        return sInstance;
    }

    public void init(Activity activity) {
        // Each call reassigns the plugin, so calling init again reloads it through the factory.
        mPlugin = (IAppProtect) PluginFactory.getInstance().initPlugin(activity, PluginConstants.PLUGIN_TYPE_PROTECT);
    }

    public String vmpSign(String data) {
        return mPlugin != null ? mPlugin.vmpSign(data) : "";
    }

    public boolean supportProtect(String url) {
        return mPlugin != null && mPlugin.supportProtect(url);
    }
}
