/*
 * Wraps the anti plugin in a singleton created on first use. init fetches the plugin from
 * PluginFactory by the anti plugin type and at once calls the plugin's own init with the same
 * Activity. onUserLogin and supportProtect forward to the plugin, and they do nothing or return
 * false while no plugin has been obtained.
 */
package com.wf.sdk.plug;

import android.app.Activity;

import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.itfaces.IPluginAnti;
import com.wf.sdk.model.UserRoleInfo;

/**
 * Anti 插件接口类
 */
public class AppAnti {
    public static AppAnti instance;
    private IPluginAnti plugin;

    public static final String TAG = AppNetDetect.class.getSimpleName();

    private AppAnti() {

    }

    public static AppAnti getInstance() {
        if (instance == null) instance = new AppAnti();
        return instance;
    }

    public void init(Activity context) {
        // 11 为 Anti 插件类型
        plugin = (IPluginAnti) PluginFactory.getInstance().initPlugin(context, PluginConstants.PLUGIN_TYPE_ANTI);
        if (nullPlugin()) {
            return;
        }
        // Skipped when the factory returned null, so calling init again is the only way to retry.
        plugin.init(context);
    }


    /**
     * 用户登录
     */
    public void onUserLogin(String channelId, UserRoleInfo userRoleInfo) {
        if (nullPlugin()) return;
        plugin.onUserLogin(channelId, userRoleInfo);
    }

    /**
     * 是否支持该特性
     */
    public boolean supportProtect() {
        if (nullPlugin()) {
            return false;
        }
        // A false result here can mean either unsupported or not initialized; callers cannot tell
        // which.
        return plugin.supportProtect();
    }

    private boolean nullPlugin() {
        if (null == plugin) {
            LogUtil.iT(TAG, "IPluginAnti is null ");
            return true;
        }
        return false;
    }

}
