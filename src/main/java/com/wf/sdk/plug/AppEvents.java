/*
 * Forwards analytics events to the statistics plugin obtained from PluginFactory, held in a
 * singleton created on first use. The events are login, register, payment start, failure and
 * success, and custom events. init stores the plugin and then hands the plugin's own init to
 * runOnMainThread, while every event method calls the plugin directly on the caller's thread.
 * Until init has produced a non-null plugin, each event is logged and dropped rather than queued.
 */
package com.wf.sdk.plug;

import android.app.Activity;

import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IPluginAppEvents;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;

/**
 * 事件收集接口实现类
 *
 */
public class AppEvents {
    private static AppEvents instance;
    /**
     * Set only by init and null until then.
     */
    private IPluginAppEvents appEventsPlugin;

    private static final String TAG = AppEvents.class.getSimpleName();

    private AppEvents() {

    }

    public static AppEvents getInstance() {
        if (instance == null) {
            instance = new AppEvents();
        }
        return instance;
    }

    public void init(final Activity context) {
        // 7 为事件收集插件类型
        appEventsPlugin = (IPluginAppEvents) PluginFactory.getInstance().initPlugin(
                context, PluginConstants.PLUGIN_TYPE_STAT);

        // A null plugin from the factory skips the plugin's init, and every later event is
        // dropped.
        if (isNullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Event methods do not wait for this Runnable, so depending on how runOnMainThread
                // schedules it, an event can reach the plugin before this init has run.
                appEventsPlugin.init(context);
            }
        });
    }

    /**
     * 登录事件
     *
     * @param channelId 渠道ID（渠道相关字符串参数）
     */
    public void login(String channelId) {
        // 检查是否初始化了
        if (isNullPlugin())
            return;

        appEventsPlugin.login(channelId);
    }

    /**
     * 注册事件
     *
     * @param channelId 渠道ID（渠道相关字符串参数）
     */
    public void register(String channelId) {
        // 检查是否初始化了
        if (isNullPlugin())
            return;

        appEventsPlugin.register(channelId);
    }


    /**
     * 支付开始
     */
    public void payStart(PayInfo payInfo) {
        // 检查是否初始化了
        if (isNullPlugin())
            return;

        appEventsPlugin.payStart(payInfo);
    }

    /**
     * 支付失败
     */
    public void payFail(PayInfo payInfo) {
        // 检查是否初始化了
        if (isNullPlugin())
            return;

        appEventsPlugin.payFail(payInfo);
    }

    /**
     * 支付成功
     */
    public void paySucess(PayInfo payInfo) {
        // 检查是否初始化了
        if (isNullPlugin())
            return;

        appEventsPlugin.paySucess(payInfo);
    }

    /**
     * 自定义事件
     */
    public void setEvent(int eventId, String eventName, UserRoleInfo userRoleInfo) {
        // 检查是否初始化了
        if (isNullPlugin())
            return;

        // eventId, eventName and the role info are passed through without checks.
        appEventsPlugin.setEvent(eventId, eventName, userRoleInfo);
    }

    private boolean isNullPlugin() {
        if (appEventsPlugin == null) {
            LogUtil.iT(TAG, "AppEventsPlugin is null");
            return true;
        }
        return false;
    }
}
