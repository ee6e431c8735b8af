/*
 * Names the string keys under which configuration switches and IDs are read, together with default
 * values grouped by type. Keys are matched as exact, case-sensitive strings, so changing a
 * constant's name leaves lookups intact but changing its string value does not; NEED_PUDATE_APP,
 * for example, must keep the value "neetUpdateApp" as written.
 */
package com.wf.sdk.base.constants;

/**
 * @Description 配置项相关常量
 */
public class ConfigConstants {
    /**
     * 测试接口开关配置key
     */
    public static final String IS_TEST = "IS_TEST";

    /**
     * 免费试玩开关配置key
     */
    public static final String IS_ACTIVITIES = "isActivities";

    /**
     * 客服二开开关配置key
     */
    public static final String SUPPORT_QQ = "supportQQ";

    /**
     * 启动时检查更新开关配置key
     */
    public static final String NEED_PUDATE_APP = "neetUpdateApp";

    /**
     * 网游分享配置key
     */
    public static final String SUPPORT_SHARE = "supportShare";

    /**
     * 是否开启异常上报配置key
     */
    public static final String OPEN_CRASH = "openCrash";

    /**
     * 是否开启debug日志配置key
     */
    public static final String IS_CP_DEBUG = "isCpDebug";

    /**
     * 是否开启SDK debug日志配置key
     */
    public static final String IS_SDK_DEBUG = "isSdkDebug";

    /**
     * 本地广告开关配置key
     */
    public static final String LOAD_LOCAL_AD_CONFIG = "LoadLocalAcdConfig";

    /**
     * 广告开关配置的key
     */
    public static final String SUPPORT_AD = "supportAcd";

    /**
     * SDK渠道id
     */
    public static final String SDK_CHANNEL_ID = "SDK_CHANNELID";

    /**
     * SDK游戏id
     */
    public static final String SDK_APP_ID = "SDK_APPID";

    /**
     * 数据上报给CP的游戏id
     */

    public static final String SDK_APPID_TO_CP = "SDK_APPID_To_CP";

    /**
     * SDK_SUB_APPID  分包appid
     */
    public static final String SDK_SUB_APP_ID = "SDK_SUB_APPID";
    //CP配置的默认值
    public static final String DEFAULT_STRING_VALUE = "";
    /**
     * Default values for CP configuration, one per type; the two int constants give callers a
     * choice between 1 and 0 as the default for a numeric item.
     */
    public static final boolean DEFAULT_BOOLEAN_VALUE = false;
    public static final int CONFIG_DEFAULT_INT_VALUE_ONE = 1;
    public static final int CONFIG_DEFAULT_INT_VALUE_ZERO = 0;

    //权限开关
    public static final String OPEN_PERMISSION = "OpenPermission";
    //测试方式
    public static final String TEST_METHOD = "TestMethod";

    /**
     * 七鱼AppKey
     */
    public static final String QIYU_APPKEY = "qiYuAppKey";
    /**
     * 七鱼机器人ID
     */
    public static final String QIYU_ROBOT_ID = "qiYuRobotId";
    /**
     * 七鱼客服组ID
     */
    public static final String QIYU_GROUP_ID = "qiYuGroupId";


    //关闭账号校验
    public static final String CLOSE_VALIDATE   = "closeValidate";

    //游戏注册信息
    public static final String GAME_REGISTRATION_INFORMATION   = "gameRegistrationInformation";

    /**
     * These values keep their mixed case ("OL_HOST", "Event_URL") and must match their
     * configuration entries exactly.
     */
    public static final String OL_HOST = "OL_HOST";
    public static final String EVENT_URL = "Event_URL";
}
