/*
 * Maps plugin type numbers to class names from the apk's plugin table and creates plugins by
 * reflection; loadPluginInfo must run first, since isSupportPlugin and initPlugin only consult the
 * map it fills. getSDKConfig merges the developer configuration from assets and META-INF, and
 * getMetaData reads the application's manifest meta-data. One instance is created on first use and
 * shared.
 */
package com.wf.sdk.base.factory;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.base.utils.ConfigFileUtil;
import com.wf.sdk.base.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 插件工厂：读取 apk 内的插件表（assets/wf_plugin.properties，每行 "类型=插件类名"）
 * 与开发者配置（developer_config.properties，assets 与 META-INF，META-INF 优先），按类型反射创建插件。
 */
public class PluginFactory {
    private static final String TAG = PluginFactory.class.getSimpleName();
    private static final String FILE_NAME_PLUGIN = "wf_plugin.properties";
    private static final String FILE_NAME_CONFIG_DEVELOPER = "developer_config.properties";

    private static PluginFactory sInstance;

    /**
     * Keys are plugin types parsed from the table's keys, values are class names; the map stays
     * empty until loadPluginInfo runs.
     */
    private final Map<Integer, String> supportedPlugins = new HashMap<>();

    public static PluginFactory getInstance() {
        if (sInstance == null) {
            sInstance = new PluginFactory();
        }
        return sInstance;
    }

    /**
     * 加载 apk 内的插件表
     */
    public void loadPluginInfo(Context context) {
        // Clearing first makes a reload replace the table rather than merge into it, and a missing
        // file leaves no plugins.
        supportedPlugins.clear();
        Map<String, String> plugins = ConfigFileUtil.getAssetPropConfig(context, FILE_NAME_PLUGIN);
        if (plugins == null) {
            LogUtil.iT(TAG, "no " + FILE_NAME_PLUGIN);
            return;
        }
        for (Map.Entry<String, String> plugin : plugins.entrySet()) {
            try {
                supportedPlugins.put(Integer.parseInt(plugin.getKey()), plugin.getValue());
            } catch (NumberFormatException e) {
                LogUtil.iT(TAG, "bad plugin type:" + plugin.getKey());
            }
        }
        LogUtil.iT(TAG, "plugins:" + supportedPlugins);
    }

    /**
     * 开发者配置，从不返回 null
     */
    public SdkConfig getSDKConfig(Context context) {
        Map<String, String> configs = new HashMap<>();
        if (context != null) {
            Map<String, String> assetConfigs = ConfigFileUtil.getAssetPropConfig(context, FILE_NAME_CONFIG_DEVELOPER);
            if (assetConfigs != null) {
                // Asset values go in first and META-INF values after, so a key found in both takes
                // the META-INF value.
                configs.putAll(assetConfigs);
            }
        }
        Map<String, String> metaInfoConfigs = ConfigFileUtil.getMetaInfoPropConfig(context, FILE_NAME_CONFIG_DEVELOPER);
        if (metaInfoConfigs != null) {
            configs.putAll(metaInfoConfigs);
        }
        // Always a new SdkConfig, over an empty map when neither file yields values.
        return new SdkConfig(configs);
    }

    /**
     * Application 的 meta-data，没有时为 null
     */
    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; a lookup failure is logged and
            // also yields null.
            return info.metaData;
        } catch (Exception e) {
            LogUtil.iT(TAG, "getMetaData:" + e);
            return null;
        }
    }

    public boolean isSupportPlugin(int type) {
        return supportedPlugins.containsKey(type);
    }

    /**
     * @return 该类型的插件实例，未配置或创建失败时为 null
     */
    public Object initPlugin(Activity context, int type) {
        if (!isSupportPlugin(type)) {
            LogUtil.iT(TAG, "plugin type " + type + " not supported");
            return null;
        }
        return loadObject(supportedPlugins.get(type), context);
    }

    /**
     * 反射创建：先用 (Activity) 构造器，没有时用无参构造器；失败返回 null
     */
    public Object loadObject(String className, Activity context) {
        LogUtil.iT("PluginFactory-loadObject", className);
        try {
            Class<?> clazz = Class.forName(className);
            try {
                // getConstructor finds only public constructors, so a class whose (Activity)
                // constructor is not public also takes the no-argument path.
                Constructor<?> constructor = clazz.getConstructor(Activity.class);
                return constructor.newInstance(context);
            } catch (NoSuchMethodException e) {
                return clazz.getConstructor().newInstance();
            }
        } catch (Throwable e) {
            LogUtil.iT(TAG, "loadObject " + className + " fail:" + e);
            return null;
        }
    }
}
