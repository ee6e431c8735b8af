/*
 * Static typed accessors for the SDK's single SharedPreferences file, looked up through the
 * context on every call. String and int setters use commit, which blocks until written and returns
 * whether it succeeded, while long and boolean setters use apply, which returns at once and writes
 * in the background. Named accessors pin each key and default: empty string for user id, token, ad
 * config, agreement data and oaid, 0 for terms version and both start times, and true for
 * first-request flags.
 */
package com.wf.sdk.base.utils.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.wf.sdk.base.constants.SpConstants;

/**
 * SDK 的 SharedPreferences 存储，文件名与 key 见 {@link SpConstants}
 */
public class SpUtil {

    private static SharedPreferences getSp(Context context) {
        // Android caches SharedPreferences per file name, so repeated lookups return the same
        // instance.
        return context.getSharedPreferences(SpConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * Returns commit's result: false when the write to disk failed.
     */
    public static boolean setString(Context context, String key, String value) {
        return getSp(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static boolean setInt(Context context, String key, int value) {
        return getSp(context).edit().putInt(key, value).commit();
    }

    private static long getLong(Context context, String key) {
        return getSp(context).getLong(key, 0L);
    }

    private static void setLong(Context context, String key, long value) {
        // With apply the new value is visible in memory at once, but the disk write is
        // asynchronous and no failure is reported.
        getSp(context).edit().putLong(key, value).apply();
    }

    public static String getUserId(Context context) {
        return getString(context, SpConstants.USER_ID, "");
    }

    public static boolean setUserId(Context context, String userId) {
        return setString(context, SpConstants.USER_ID, userId);
    }

    public static String getUserToken(Context context) {
        return getString(context, SpConstants.USER_TOKEN, "");
    }

    public static void setUserToken(Context context, String token) {
        setString(context, SpConstants.USER_TOKEN, token);
    }

    public static int getTermsVersion(Context context) {
        return getInt(context, SpConstants.TERMS_VERSION, 0);
    }

    public static void setTermsVersion(Context context, int version) {
        setInt(context, SpConstants.TERMS_VERSION, version);
    }

    public static String getAdConfigData(Context context) {
        return getString(context, SpConstants.KEY_AD_CONFIG, "");
    }

    public static void setAdConfigData(Context context, String data) {
        setString(context, SpConstants.KEY_AD_CONFIG, data);
    }

    public static String getUserAgreementData(Context context) {
        return getString(context, SpConstants.KEY_USER_AGREEMENT, "");
    }

    public static void setUserAgreementData(Context context, String data) {
        setString(context, SpConstants.KEY_USER_AGREEMENT, data);
    }

    public static boolean getFirstRequestImeiPermission(Context context) {
        // Same flag as getFirstRequestPermission under the read-phone-state key.
        return getFirstRequestPermission(context, SpConstants.FirstRequestReadPhoneStateKey);
    }

    public static void setFirstRequestImeiPermission(Context context, boolean first) {
        setFirstRequestPermission(context, SpConstants.FirstRequestReadPhoneStateKey, first);
    }

    public static boolean getFirstRequestPermission(Context context, String key) {
        // True until a false is stored, so a key never written counts as a first request.
        return getSp(context).getBoolean(key, true);
    }

    public static void setFirstRequestPermission(Context context, String key, boolean first) {
        // Written with apply, unlike the string and int setters.
        getSp(context).edit().putBoolean(key, first).apply();
    }

    public static long getFirstStartTime(Context context) {
        // 0 when no start time has been saved.
        return getLong(context, SpConstants.USER_FIRST_START_TIME);
    }

    public static void setFirstStartTime(Context context, long time) {
        setLong(context, SpConstants.USER_FIRST_START_TIME, time);
    }

    public static long getCurrentStartTime(Context context) {
        return getLong(context, SpConstants.CURRENT_START);
    }

    public static void setCurrentStartTime(Context context, long time) {
        setLong(context, SpConstants.CURRENT_START, time);
    }

    public static String getOaid(Context context) {
        return getString(context, SpConstants.OAID, "");
    }

    public static void setOaid(Context context, String oaid) {
        // DeviceUtil.getOaid maps the stored marker unknow to an empty string.
        setString(context, SpConstants.OAID, oaid);
    }
}
