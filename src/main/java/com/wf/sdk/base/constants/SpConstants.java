/*
 * Key names for SharedPreferences entries, plus a few stored marker values such as EMPTY, UN_KNOW,
 * UNCHECK and CHECKED. Keys are plain strings, so two constants with the same value would read and
 * write the same entry; each key here has its own string.
 */
package com.wf.sdk.base.constants;

/**
 * @Description SharedPreferences常量
 */
public class SpConstants {
    /**AdSDK配置Key*/
    public final static String KEY_AD_CONFIG = "adConfig";

    /** 游戏数据存储 **/
    public final static String GAME_DATA = "gameData";

    /** 游戏OAID存储 **/
    public final static String OAID = "OAID";

    //运营活动开关存储
    public final static String OPERATIONALACTIVITIES = "operational_activities";

    //当前启动时间存储
    public final static String CURRENT_START = "currentStartTime";

    /** 上传时间存储 Key **/
    public final static String UPLOAD_TIME = "uploadTime";

    /**
     * EMPTY and UN_KNOW are fallback values, not keys; UN_KNOW matches
     * CommonConstants.DEFAULT_UNKNOWN ("unknown").
     */
    public final static String EMPTY = "";

    public final static String UN_KNOW = "unknown";

    /** 首次申请读取手机状态权限 key**/
    public static String FirstRequestReadPhoneStateKey = "isFirstRequestReadPhoneState";

    /**
     * Distinct from CommonConstants.DEFAULT_IMEI, which is the value "unknown" rather than a key.
     */
    public static final String KEY_IMEI = "key_imei";

    final public static String USER_TOKEN = "userToken";

    /**
     * Marker values, "uncheck" and "checked", rather than key names.
     */
    public final static String UNCHECK = "uncheck";

    public final static String CHECKED = "checked";

    public final static String ACCOUNT_IS_SWITCH = "is_switch";

    public static final String LAST_LOGIN_INFO = "lastLoginInfo";

    public static final String LOGIN_INFO = "loginInfo";

    public final static String UPDATE_APP_URL = "update_app_URL";

    /**
     * Each key starts with a TrackType code (GDT, TT, KS) followed by "FirstActive"; HUAWEI and BD
     * have no matching key here.
     */
    public final static String GDT_FIRST_ACTIVE_DAY = "GDTFirstActive";
    public final static String TT_FIRST_ACTIVE_DAY = "TTFirstActive";
    public final static String KS_FIRST_ACTIVE_DAY = "KSFirstActive";

    public final static String USER_FIRST_START_TIME = "userFirstStartTime";
    /**
     * USER_ID and USER_ID_TO_ACCOUNT are separate entries; their values are upper case, unlike
     * most keys in this class.
     */
    public final static String USER_ID =  "USER_ID";

    public final static String USER_ID_TO_ACCOUNT = "USER_ID_TO_ACCOUNT";

    final public static String UPDATE_APP_DIR = "update_app_dir";

    final public static String UPDATE_APP_DOWNLOAD_TYPE = "update_app_download_type";

    /** 存储登陆方式**/
    public static final String LOGIN_TYPE_KEY = "login_type_key";

    /**
     * Same string, "odmId", as RequestConstants.ODM_ID.
     */
    public final static String ODM_ID = "odmId";

    public final static String UUID = "uuid";

    /**
     * 存储wf sdk 账号协议版本
     */
    public final static String TERMS_VERSION = "terms_version";

    /**
     * 存储wf sdk 账号协议标记
     */
    public final static String TERMS_TAG = "terms_tag";

    /**
     * 归因事件上报间隔时间
     */
    public final static String EVENT_INTERVAL = "event_interval";
    public final static String PREFERENCES_NAME =  "default_sharedpreferences";

    /**
     * 存储用户协议
     */
    public final static String KEY_USER_AGREEMENT = "userAgreementData";
    /**
     * 存储用户协议url
     */
    public static final String USER_AGREEMENT_URL = "userAgreementUrl";
    /**
     * 存储隐私协议url
     */
    public static final String PRIVACY_AGREEMENT_URL = "privacyAgreementUrl";
}
