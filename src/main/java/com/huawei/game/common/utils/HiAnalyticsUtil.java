/*
 * Sets up one shared analytics instance and sends events and common properties through it.
 * initForOper must succeed before anything is reported, because onEvent and setCommonProp silently
 * do nothing while the static instance is null. onEvent runs its report on a background executor,
 * and setCommonProp runs on the caller's thread.
 */
package com.huawei.game.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.game.common.https.Platform;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.util.HiAnalyticTools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HiAnalytics report Util
 *
 */
public class HiAnalyticsUtil {
    public static final String LOG_TAG = "HiAnalyticsUtil";

    public static final int OPER_TYPE = 0;

    public static final int MAINT_TYPE = 1;

    public static final int DIFF_TYPE = 3;

    public static final int LOG_LEVEL_DEBUG = 3;

    public static final int LOG_LEVEL_INFO = 4;

    public static final int LOG_LEVEL_WARN = 5;

    public static final int LOG_LEVEL_ERROR = 6;

    public static final String HA_TAG = "GameMMESDK";

    /**
     * Null until initForOper gets a non-null context and a non-empty URL; each later successful
     * call replaces it.
     */
    public static HiAnalyticsInstance instance = null;

    public static void initForOper(Context context, int level, String collectUrl) {
        // On bad input the method returns without touching instance, so a previous configuration,
        // or none, stays in effect.
        if (context == null || TextUtils.isEmpty(collectUrl)) {
            LogUtil.e(LOG_TAG, "initForOper: initialize operational configuration failed, context or " +
                    "collectURL is null.");
            return;
        }
        LogUtil.i(LOG_TAG, "initForOper: initialize operational configuration.");

        HiAnalyticTools.enableLog(context, level);
        HiAnalyticsConfig operConf = new HiAnalyticsConfig.Builder().setCollectURL(collectUrl)
                .setAutoReportThresholdSize(10).build();
        instance = new HiAnalyticsInstance.Builder(context).setOperConf(operConf).refresh(HA_TAG);
    }

    public static void onEvent(
            @HADataType final int type, final String eventId, final LinkedHashMap<String, String> maps) {
        // The checks run inside the task, not at call time, so an event queued before initForOper
        // finishes is sent if instance is set by the time the task runs. The map is read then too,
        // so changes the caller makes before that show up in the report.
        Platform.ANDROID.defaultExecutor().execute(() -> {
            if (instance == null || TextUtils.isEmpty(eventId) || maps == null || maps.isEmpty()) {
                return;
            }
            try {
                instance.onEvent(type, eventId, maps);
            } catch (Exception e) {
                // Report failures are logged with the map contents and swallowed; the caller never
                // learns of them.
                LogUtil.e(LOG_TAG, "HA report failed , param is " + maps + " exception is " + e.getMessage());
            }
        });
    }

    public static void setCommonProp(int type, Map<String, String> maps) {
        if (instance == null || maps == null || maps.isEmpty()) {
            return;
        }
        instance.setCommonProp(type, maps);
    }

    /**
     * Source-retained marker with no members; it is discarded at compile time and checks nothing
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HADataType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HALogLevel {
    }
}
