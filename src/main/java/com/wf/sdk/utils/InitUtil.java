/*
 * Startup helpers for the device OAID, multidex and an Android 9+ reflection tweak. The OAID is
 * cached in SpUtil as either a real id or the UNKNOWN_OAID marker on failure, so any non-empty
 * cached value means a lookup already ran and is not repeated. getOaidToServer turns the marker
 * back into an empty string for callers. OAID callbacks are handed to CnSdkImpl.runOnMainThread in
 * both the cached and the fresh-lookup paths.
 */
package com.wf.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.wf.miitmdid.core.a.MiitHelper;
import com.wf.miitmdid.core.a.OaidUtil;
import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.thread.ThreadManager;
import com.wf.sdk.base.utils.DeviceUtil;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.ICommonResultCallBack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InitUtil {
    private static final String TAG = InitUtil.class.getSimpleName();

    /**
     * Cached on lookup failure so checkOaidInit sees a non-empty value and skips retrying;
     * getOaidToServer maps it to an empty string.
     */
    public static final String UNKNOWN_OAID = "unknow";

    /**
     * 获得oaid
     */
    public static String getOaidToServer(Context context) {

        String Oaid = SpUtil.getOaid(context);
        // Example: a cached "unknow" gives "", while a real id is returned unchanged.
        if (UNKNOWN_OAID.equals(Oaid)) {
            return "";
        }
        return Oaid;

    }

    public static void setOaid(String Oaid, Context context) {
        SpUtil.setOaid(context, Oaid);
    }

    public static boolean checkOaidInit(Context context) {
        // True for both a real id and the failure marker; only an empty or null cache leads to a
        // new lookup.
        return !TextUtils.isEmpty(SpUtil.getOaid(context));
    }


    /**
     * 初始化 oaid
     */
    public static void initOaid(Application application) {
        // Application-level OAID setup runs only when the user plugin is supported; exceptions are
        // printed and swallowed, so startup continues.
        if (PluginFactory.getInstance().isSupportPlugin(PluginConstants.PLUGIN_TYPE_USER)) {
            LogUtil.iT(TAG,"oaid InitEntry");
            try {
                OaidUtil.initApplication(application);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查初始化并且初始化
     *
     * @param wfioaidCallBack 回调
     */
    public static void initOaid(final Context context, final ICommonResultCallBack wfioaidCallBack) {
        if (!checkOaidInit(context)) {
            // The device id query runs on a max-priority background thread, and its result arrives
            // through the AppIdsUpdater callbacks.
            ThreadManager.getMaxPriority().execute(new Runnable() {
                @Override
                public void run() {
                    LogUtil.iT(TAG, "oaId InitEntry");
                    MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                        @Override
                        public void onIdsAvalid(String oaId) {
                            LogUtil.iT(TAG, "oaId:" + oaId);
                            // The id is cached before the callback, so later calls take the cached
                            // branch.
                            InitUtil.setOaid(oaId, context);
                            callbackOaid(wfioaidCallBack);
                        }

                        @Override
                        public void onIdsFail() {
                            LogUtil.iT(TAG, "OnIdsFail");
                            // Failure caches the marker, so the next initOaid call does not retry
                            // and continues at once.
                            InitUtil.setOaid(UNKNOWN_OAID, context);
                            callbackOaid(wfioaidCallBack);
                        }
                    });
                    helper.getDeviceIds(context);
                }
            });
        } else {
            LogUtil.iT(TAG, "oaId:" + InitUtil.getOaidToServer(context));
            // Already cached: the lookup is skipped, but the callback still goes through the
            // main-thread post, so both branches report the same way to the chain in H5InitUtil.
            callbackOaid(wfioaidCallBack);
        }

    }

    private static void callbackOaid(final ICommonResultCallBack wfioaidCallBack) {
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The callback is invoked without a null check, so callers must pass a non-null
                // one.
                wfioaidCallBack.onResult();
            }
        });
    }

    /**
     * android 21 及以下初始化
     * @param application
     */
    public static void initMutiDex(Application application) {
        // LOLLIPOP is API 21, so MultiDex.install runs on API 21 and below, while later versions
        // load multiple dex files natively.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            try {
                MultiDex.install(application);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * android 9.0 以上的处理 适配
     * 弹出“detected problems with API compatibility” 框功能。
     */
    public static void dealAndroid28Warning() {
        // Runs from API 28 on, where non-SDK API use can show a compatibility warning dialog.
        if (DeviceUtil.getAndroidVersion() > 27) {
            try {
                Class clazz = Class.forName("android.app.ActivityThread");
                // ActivityThread and its currentActivityThread method are not public API, so both
                // are reached through reflection.
                Method currentActivityThread =
                        clazz.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                //获取主线程对象
                Object activityThread = currentActivityThread.invoke(null);
                Field mHiddenApiWarningShown =
                        clazz.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                // Setting the flag on the current ActivityThread marks the warning as already
                // shown; any reflection failure is printed and ignored.
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
