/*
 * Wraps a network-detection plugin that PluginFactory loads by the class name com.lq.NetDetectSdk,
 * inside a Runnable handed to runOnMainThread. initPending is true from the call to init until
 * that Runnable has assigned plugin. startNetDetect and addExtensions use it to avoid starting a
 * second init and to queue their own Runnables after the pending one. Both methods start init
 * themselves with the SDK context when no plugin exists, whereas updateUser does nothing until a
 * plugin is present.
 */
package com.wf.sdk.plug;

import android.app.Activity;

import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.NetDetectCallback;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IPluginNetDetect;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * 网络探测类
 */
public class AppNetDetect {
    private static AppNetDetect instance;
    private IPluginNetDetect plugin;
    /**
     * volatile because it is set on the caller's thread and cleared inside the Runnable, which can
     * run on another thread.
     */
    private volatile boolean initPending;

    private static final String TAG = AppNetDetect.class.getSimpleName();

    private AppNetDetect() {
    }

    public static AppNetDetect getInstance() {
        if (instance == null) {
            instance = new AppNetDetect();
        }
        return instance;
    }

    /**
     * 实例化相应的对象
     *
     * @param context 上下文
     */
    public void init(final Activity context) {
        LogUtil.iT(TAG, "初始化:");
        // Set before the Runnable is handed over, so calls made right after init see the pending
        // state and queue their work instead of starting another init.
        initPending = true;
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plugin =
                        (IPluginNetDetect) PluginFactory.getInstance().loadObject(
                                "com.lq.NetDetectSdk", context);
                // Cleared even when loading failed, so a later startNetDetect or addExtensions can
                // start init again.
                initPending = false;
                if (nullPlugin()) {
                    return;
                }
                plugin.init(context);
            }
        });
    }

    /**
     * 开始探测
     */
    public void startNetDetect(final List<URL> urls, final NetDetectCallback callback) {
        // With no plugin yet, this starts a lazy init using the SDK context. While that init is
        // pending, this detection is queued behind it on the main thread.
        if (nullPlugin() && !initPending)
            init(CnSdkImpl.getInstance().getContext());
        if (plugin != null || initPending) {
            LogUtil.iT(TAG, "开始探测:");
            CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the Runnable runs, because the pending init may have left
                    // plugin null; in that case this detection request is dropped.
                    if (plugin != null)
                        plugin.startNetDetect(urls, callback);
                }
            });

        }
    }

    /**
     * 更新用户
     */
    public void updateUser(final String userId) {
        // No lazy init here: before a plugin exists, the user id is discarded rather than kept for
        // later.
        if (plugin != null) {
            CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    plugin.updateUser(userId);
                }
            });
        }
    }

    /**
     * 添加探测扩展参数
     */
    public void addExtensions(final HashMap<String, String> extensions) {
        // This uses the same lazy init as startNetDetect. While that init is pending, these
        // extensions are queued behind it.
        if (nullPlugin() && !initPending)
            init(CnSdkImpl.getInstance().getContext());
        if (plugin != null || initPending) {
            CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // As in startNetDetect, the extensions are dropped if the pending init
                    // produced no plugin.
                    if (plugin != null)
                        plugin.addExtensions(extensions);
                }
            });
        }
    }

    private boolean nullPlugin() {
        if (null == plugin) {
            LogUtil.iT(TAG, "IPluginNetDetect is null ");
            return true;
        }
        return false;
    }
}
