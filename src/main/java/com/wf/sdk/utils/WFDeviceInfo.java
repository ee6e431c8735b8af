/*
 * Static lazy cache of device and app properties read through WFDeviceUtil, mostly with
 * CnSdkImpl's application context. Each getter fetches on its first call and reuses the stored
 * value afterwards. A fetch that yields null, or 0 for version_code, is tried again on the next
 * call. getRealIMEI instead tests for empty, uses the caller's context and returns "unknown" when
 * nothing is found. Cached values are never refreshed, so later changes such as a switch of
 * network are not seen.
 */
package com.wf.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.wf.sdk.internal.CnSdkImpl;

public class WFDeviceInfo {
    private static final String TAG = WFDeviceInfo.class.getSimpleName();
    private static String android_id;
    /**
     * 0 marks "not fetched", so a fetch that returns 0 is repeated on each call.
     */
    private static int version_code = 0;
    private static String version_name;
    private static String phone_model;//设备型号
    private static String mobileBrand; //品牌
    private static String lang;
    private static String os_version;
    private static String os_version_name; //系统版本
    private static String cpu_info;
    private static String sign_md5;
    private static String net_type;//网络类型
    private static String imei;
    private static String imsi;
    private static String iccid;
    private static String realImei;


    /**
     * The log shows whether this call fetched the value or reused the cached one.
     */
    public static String getImei() {
        if (imei == null) {
            imei = WFDeviceUtil.getIMEI(CnSdkImpl.getInstance().getApplication());
            WFLogUtil.iT(TAG, "第一次取值 imei :" + imei);
        } else {
            WFLogUtil.iT(TAG, "imei 已经取过值:" + imei);
        }

        return imei;
    }

    /**
     * 获取安卓id
     */
    public static String getAndroid_id() {

        if (android_id == null) {
            android_id = WFDeviceUtil.getAndroidId(CnSdkImpl.getInstance().getApplication());
            WFLogUtil.iT(TAG, "第一次取值 android_id :" + android_id);
        } else {
            WFLogUtil.iT(TAG, "android_id 已经取过值:" + android_id);
        }

        return android_id;
    }

    /**
     * Uses TextUtils.isEmpty, so an empty result is also fetched again; e.g. a fetch returning ""
     * makes this return "unknown", and the next call tries once more.
     */
    public static String getRealIMEI(Context context) {//取不到时返回unknown
        if (TextUtils.isEmpty(realImei)) {
            realImei = WFDeviceUtil.getRealIMEI(context);
            WFLogUtil.iT(TAG, "第一次取值 IMEI :" + realImei);
        } else {
            WFLogUtil.iT(TAG, "IMEI 已经取过值:" + realImei);
        }
        if (TextUtils.isEmpty(realImei)) {
            return "unknown";
        }
        return realImei;
    }

    public static String getImsi() {
        if (imsi == null) {
            imsi = WFDeviceUtil.getIMEI(CnSdkImpl.getInstance().getApplication());
        }
        return imsi;
    }

    public static String getNet_type() {
        // Read once; later network changes do not update the returned value.
        if (net_type == null) {
            net_type = WFDeviceUtil.getNetType(CnSdkImpl.getInstance().getApplication());
        }
        return net_type;
    }

    public static String getVersion_name() {
        if (version_name == null) {
            version_name = WFDeviceUtil.getVersionName(CnSdkImpl.getInstance().getApplication());
        }
        return version_name;
    }

    /**
     * Same lazy pattern as the string getters, but it tests against 0 instead of null.
     */
    public static int getVersion_code() {
        if (version_code == 0) {
            version_code = WFDeviceUtil.getVersionCode(CnSdkImpl.getInstance().getApplication());
        }
        return version_code;
    }

    public static String getPhone_model() {
        if (phone_model == null) {
            phone_model = WFDeviceUtil.getMobileModel();
        }
        return phone_model;
    }

    public static String getMobileBrand() {
        if (mobileBrand == null) {
            mobileBrand = WFDeviceUtil.getMobileBrand();
        }
        return mobileBrand;
    }

    /**
     * os_version comes from getMobileOSLevel, while getOs_version_name reads getMobileOS; the two
     * are cached separately.
     */
    public static String getOs_version() {
        if (os_version == null) {
            os_version = WFDeviceUtil.getMobileOSLevel();
        }
        return os_version;
    }

    public static String getOs_version_name() {
        if (os_version_name == null) {
            os_version_name = WFDeviceUtil.getMobileOS();
        }
        return os_version_name;
    }

    public static String getLang() {
        if (lang == null) {
            lang = WFDeviceUtil.getlanCountry(CnSdkImpl.getInstance().getApplication());
        }
        return lang;
    }

    /**
     * Like the other getters, cached for the life of the process after the first non-null read.
     */
    public static String getCpu_info() {//cpu信息
        if (cpu_info == null) {
            cpu_info = WFDeviceUtil.getCpuInfo();
        }
        return cpu_info;
    }

    public static String getSign_md5() {//应用签名的md5值
        if (sign_md5 == null) {
            sign_md5 = WFDeviceUtil.getSignMd5(CnSdkImpl.getInstance().getApplication());
        }
        return sign_md5;
    }
}
