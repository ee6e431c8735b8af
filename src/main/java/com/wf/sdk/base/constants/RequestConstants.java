/*
 * Field names for request bodies and header names for requests, plus a few fixed values such as
 * DEFAULT_VERSION and NAME_ANDROID that are sent as values rather than used as names. Body fields
 * use camelCase (e.g. "channelId"), while header names carry an X- prefix and hyphens (e.g.
 * "X-Channel-Id"), so the same concept can appear under both spellings.
 */
package com.wf.sdk.base.constants;

/**
 * @Description 请求体头参数相关常量
 */
public class RequestConstants {
    //接口版本号
    public static final String VERSION = "version";

    //默认接口版本
    public final static String DEFAULT_VERSION = "1.0.0";

    //oaid
    public static final String OAID = "oaid";

    //Android_ID
    public static final String ANDROID_ID = "androidId";

    //请求ID
    public static final String REQUEST_ID = "requestId";

    //IDFA
    public static final String IDFA = "idfa";

    //支付通道ID
    public static final String PAY_WAY_ID = "payWayId";

    //用户ID
    public static final String USER_ID = "userId";

    //游戏包ID
    public static final String GAME_ID = "gameId";

    //子游戏ID
    public static final String CHILD_GAME_ID = "childGameId";

    //渠道号
    public static final String CHANNEL_ID = "channelId";

    //sdk签名
    public static final String SIGN = "sign";

    //sdk签名
    public static final String SIGN_KEY = "signKey";

    //sdk签名常量
    public static final String SIGN_KEY_VALUE = "YOUR_SIGN_KEY";

    //设备IMEI
    public static final String IMEI = "imei";

    //网络类型
    public static final String NET_TYPE = "netType";

    //token
    public static final String TOKEN = "token";

    //W_token
    public static final String W_TOKEN = "wToken";

    //手机系统版本名称
    public static final String VERSION_NAME = "versionName";

    //手机系统版本号
    public static final String VERSION_CODE = "versionCode";

    //手机系统语言
    public static final String OS_LANG = "osLang";

    //手机系统版本
    public static final String OS_VERSION = "osVersion";

    /**
     * "data" and "ext" are plain field names with no X- prefix, unlike the header names that
     * follow.
     */
    public static final String DATA = "data";

    public static final String EXT = "ext";

    /**
     * Timestamp and signature headers; TIMESTAMP further down is the separate lower-case
     * "timestamp" field, so the two are not interchangeable.
     */
    public static final String X_TIMESTAMP = "X-Timestamp";

    public static final String X_SIGN = "X-Sign";

    public static final String X_EK = "X-EK";

    public static final String X_EM = "X-EM";
    //固定追加参数
    public static final String X_CHANNEL_ID = "X-Channel-Id";
    /**
     * The X- headers from X_CHANNEL_ID down to X_VERSION are the fixed appended parameters;
     * X_VALIDATE's string ends in "-Header", unlike the rest.
     */
    public static final String X_REQUEST_ID = "X-Request-Id";
    public static final String X_GAME_ID = "X-Game-Id";
    public static final String X_CHILD_GAME_ID = "X-Child-Game-Id";
    public static final String X_VALIDATE = "X-Validate-Header";
    public static final String X_VERSION = "X-Version";

    public static final String NAME = "name";

    //机型
    public static final String MODEL = "model";

    //SDK版本
    public static final String SDK_VERSION = "sdkVersion";

    //SDK内部分类版本
    public static final String SDK_VERSION_ACCOUNT = "sdkVersionAccount";

    //SDK内部分类版本
    public static final String SDK_VERSION_PAY = "sdkVersionPay";

    //sdk类型
    public static final String SDK_TYPE = "sdkType";

    //clentSID
    public static final String CLIENT_ID = "clientSid";

    /**
     * Lower-case body field, distinct from the X-Timestamp header.
     */
    public static final String TIMESTAMP = "timestamp";

    public static final String SESSION_ID = "sessionId";

    public static final String REAL_NAME = "realName";

    public static final String ID_CARD = "idCard";

    public static final String IDENTITY_STATUS = "identityStatus";

    public static final String PAY_WAY_CODE = "payWayCode";

    /**
     * Holds a value, "android", rather than a field name, unlike the plain "name" key above.
     */
    public static final String NAME_ANDROID = "android";

    /**
     * Same string as SpConstants.ODM_ID, "odmId", so a value stored under that preference key can
     * be sent under an identically named field.
     */
    public static final String ODM_ID = "odmId";
    // 接入方角色ID
    public static final String ROLE_ID = "roleId";
    //  接入方区服ID
    public static final String ZONE_ID = "zoneId";
    //  接入方角色等级
    public static final String ROLE_LEVEL = "roleLevel";

    //  接入方服务器ID
    public static final String SERVER_ID = "serverId";

    //  接入方CPU信息
    public static final String CPU_INFO = "cpuInfo";
    //  接入方内存信息
    public static final String MEM_INFO = "memInfo";

    //接入方安装时间
    public static final String FIRST_STARTUP_TIME = "firstStartupTime";

    // 客户端服务器ID
    public static final String CLIENT = "client";


}
