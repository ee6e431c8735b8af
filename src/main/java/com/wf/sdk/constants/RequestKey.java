/*
 * String constants used as parameter names in network requests, grouped into authorization and
 * session keys, channel tracking keys and device information keys. Each value is the literal key
 * text, so changing a constant changes the name that is sent.
 */
package com.wf.sdk.constants;

/**
 * 网络请求的键值
 */
public class RequestKey {

    /**
     * 鉴权码
     */
    public static final String DEVICE_INFO = "deviceInfo";
    public static final String B4 = "b4";
    public static final String X_EM = "X-EM";
    public static final String W_TOKEN = "wToken";
    public static final String BIZ_DATA = "bizData";
    public static final String SID = "sid";

    /**
     * 渠道号
     */
    public static final String TRACK_ID = "trackId";
    public static final String TRACK_TYPE = "trackType";


    /**
     * 手机设备信息
     */
    public static final String MODEL = "model";
    public static final String LANGUAGE = "language";
    public static final String IMEI = "imei";
    public static final String NET_TYPE = "netType";
    public static final String VERSION_CODE = "versionCode";
    public static final String VERSION_NAME = "versionName";
    public static final String OS_VERSION = "osVersion";
    public static final String OS_VERSION_NAME = "osVersionName";
    public static final String ANDROID_ID = "androidId";
    public static final String OA_ID = "oaid";


    public static final String NAME = "name";
}
