/*
 * Client metadata sent with each request. The constructor fills only values that need no device
 * identifiers: platform, session id, first start time, SDK versions and tracking ids.
 * initDeviceInfo adds app version, hardware, network and identifier fields; RequestBean calls it
 * only after the terms are agreed to. toJson serializes the whole object with the shared Gson.
 */
package com.wf.sdk.base.model;

import android.content.Context;

import com.google.gson.Gson;
import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.utils.EventUtil;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.utils.DeviceUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;

/**
 *         请求client
 */
public class RequestClient {

    /**
     * 版本号
     */
    public String versionCode;
    /**
     * 平台，固定为android
     */
    public String platform;
    /**
     * 应用版本名称
     */
    public String versionName;
    /**
     * 设备类型
     */
    public String deviceType;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 操作系统版本，eg:5.1.1
     */
    public String osVersion;
    /**
     * 设备型号，eg:nubia Z9 Max
     */
    public String model;
    /**
     * 网络类型
     */
    public String netType;
    /**
     * cpu型号,eg:armv7-a
     */
    public String cpuInfo;
    /**
     * 运行内存占用，RAM=1470M
     */
    public String memInfo;
    /**
     * 系统语言
     */
    public String osLang;
    /**
     * 首次启动时间.eg:1520565770805
     */
    public String firstStartupTime;
    /**
     * sdk 版本号
     */
    public String sdkVersion;
    /**
     * sdk 账号版本号
     */
    public String sdkVersionAccount;
    /**
     * sdk 支付版本号
     */
    public String sdkVersionPay;
    /**
     * 设备uuid
     */
    public String uuid;
    /**
     * 设备所属品牌,eg:Nubia
     */
    public String brand;

    /**
     * 终端事件跟踪ID
     */
    public String trackId;

    /**
     * 终端链路事件类型
     */
    public String trackType;
    /**
     * 客户端session id
     */
    public String clientSid;

    /**
     * These identifiers are set only by initDeviceInfo and stay null before it runs.
     */
    public String imei;
    public String oaid;
    public String androidId;


    /**
     * Runs without checking the context for null; it passes the context straight to SpUtil and
     * DeviceInfoUtil.
     */
    public RequestClient(Context context) {
        platform = "android";
        clientSid = BaseLibManager.sessionId;

        // The stored start time becomes a decimal string, for example 1520565770805 gives
        // "1520565770805".
        firstStartupTime = String.valueOf(SpUtil.getFirstStartTime(context));

        sdkVersion = DeviceInfoUtil.getSdkVersion(context);

        sdkVersionAccount = DeviceInfoUtil.getSdkAccountVersion(context);

        sdkVersionPay = DeviceInfoUtil.getSdkPayVersion(context);

        // trackId and trackType are set together only when a track type exists; otherwise both
        // stay null.
        if (EventUtil.getInstance().getTrackType() != null) {
            trackId = EventUtil.getInstance().getTrackId();
            trackType = EventUtil.getInstance().getTrackType().getType();
        }
    }


    public String toJson() {
        Gson gson = GsonFactory.getSingletonGson();
        return gson.toJson(this);
    }

    /**
     * A null context leaves every field as it was.
     */
    public void initDeviceInfo(Context context) {

        if (context != null) {
            imei = DeviceInfoUtil.getRealImei(context);
            androidId = DeviceInfoUtil.getAndroidId(context);
            model = DeviceInfoUtil.getMobileModel();
            versionCode = String.valueOf(DeviceInfoUtil.getVersionCode(context));
            versionName = DeviceInfoUtil.getVersionName(context);
            osVersion = DeviceInfoUtil.getOsVersionName();
            oaid = DeviceUtil.getOaid(context);

            netType = DeviceInfoUtil.getNetType(context);
            cpuInfo = DeviceInfoUtil.getCpuInfo();
            memInfo = DeviceInfoUtil.getMemInfo(context);
            osLang = DeviceInfoUtil.getLang(context);
            // deviceId repeats the androidId value, and deviceType labels it as such.
            deviceType = "android_id";
            deviceId = DeviceInfoUtil.getAndroidId(context);
            brand = DeviceInfoUtil.getMobileBrand();
            uuid = DeviceUtil.getUUID(context);
        }

    }

    /**
     * Prints only a subset of the fields, with platform labeled as name; brand, uuid, the track
     * fields and clientSid are not shown.
     */
    @Override
    public String toString() {
        return "RequestClient{" +
                "name='" + platform + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", imei='" + imei + '\'' +
                ", androidId='" + androidId + '\'' +
                ", oaid='" + oaid + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", model='" + model + '\'' +
                ", netType='" + netType + '\'' +
                ", cpuInfo='" + cpuInfo + '\'' +
                ", memInfo='" + memInfo + '\'' +
                ", osLang='" + osLang + '\'' +
                ", firstStartupTime='" + firstStartupTime + '\'' +
                ", sdkVersion=" + sdkVersion +
                '}';
    }
}
