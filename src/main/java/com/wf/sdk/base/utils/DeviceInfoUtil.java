/*
 * Reads device and app facts: network type, package version, device ids, hardware, memory, locale
 * and SDK versions from the shared config. Network, package and IMEI lookups catch failures and
 * fall back to fixed values (NONE, empty string, 0 or a CommonConstants default) rather than
 * throw.
 */
package com.wf.sdk.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.constants.CommonConstants;

import java.util.Locale;

/**
 * 设备与应用信息
 */
public class DeviceInfoUtil {
    private static final String TAG = DeviceInfoUtil.class.getSimpleName();

    /**
     * @return WIFI、MOBILE 等网络类型名，无网络时为 NONE
     */
    @SuppressLint("MissingPermission")
    public static String getNetType(Context context) {
        // Any failure, such as a missing service, is logged and falls through to NONE; a network
        // that exists but is not connected also gives NONE.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getTypeName();
            }
        } catch (Exception e) {
            LogUtil.iT(TAG, "getNetType:" + e);
        }
        return "NONE";
    }

    /**
     * Null on failure; callers map that to an empty name or code 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            LogUtil.iT(TAG, "getPackageInfo:" + e);
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // getLongVersionCode needs API level 28 or higher.
        return info != null ? info.getLongVersionCode() : 0L;
    }

    public static String getAndroidId(Context context) {
        // The system can return null here; that maps to DEFAULT_UNKNOWN.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : CommonConstants.DEFAULT_UNKNOWN;
    }

    /**
     * 需要 READ_PHONE_STATE 权限；无权限或取不到时为 unknown
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getRealImei(Context context) {
        // Permission is checked before getDeviceId, which throws SecurityException without
        // READ_PHONE_STATE; on recent Android versions it can throw even with it, and the catch
        // below then returns DEFAULT_IMEI.
        if (!CommonUtils.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return CommonConstants.DEFAULT_IMEI;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // Null or empty ids fall back to DEFAULT_IMEI like the failure cases.
            if (imei != null && imei.length() > 0) {
                return imei;
            }
        } catch (Exception e) {
            LogUtil.iT(TAG, "getRealImei:" + e);
        }
        return CommonConstants.DEFAULT_IMEI;
    }

    /**
     * 设备标识：imei，取不到时用 android id
     */
    public static String getImei(Context context) {
        String imei = getRealImei(context);
        // Fallback is detected by comparing with DEFAULT_IMEI, the value getRealImei returns on
        // every failure path.
        return CommonConstants.DEFAULT_IMEI.equals(imei) ? getAndroidId(context) : imei;
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getMobileBrand() {
        return Build.BRAND;
    }

    public static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getCpuInfo() {
        // The first entry of SUPPORTED_ABIS is the device's preferred ABI, e.g. arm64-v8a; an
        // empty array gives DEFAULT_UNKNOWN.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : CommonConstants.DEFAULT_UNKNOWN;
    }

    /**
     * @return 如 RAM=1470M
     */
    public static String getMemInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is in bytes; integer division by 1048576 truncates, e.g. 1541406720 bytes gives
        // RAM=1470M.
        return "RAM=" + (mi.totalMem / (1024 * 1024)) + "M";
    }

    /**
     * @return 如 zh_CN
     */
    public static String getLang(Context context) {
        // First locale of the current configuration (getLocales needs API 24); an empty country
        // leaves a trailing underscore, e.g. en_.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getSdkVersion(Context context) {
        // Read from the shared SDK config under the framework key; the account and pay variants
        // below use their own keys.
        return BaseLibManager.getInstance().getSdkConfig().getString(CommonConstants.KEY_SDKVERSION_FRAMEWORK);
    }

    public static String getSdkAccountVersion(Context context) {
        return BaseLibManager.getInstance().getSdkConfig().getString(CommonConstants.KEY_SDKVERSION_ACCOUNT);
    }

    public static String getSdkPayVersion(Context context) {
        return BaseLibManager.getInstance().getSdkConfig().getString(CommonConstants.KEY_SDKVERSION_PAY);
    }
}
