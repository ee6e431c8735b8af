/*
 * Shared constant values for the SDK: error code strings, preference key names for SDK version
 * numbers, a bundled error page path, a pay type code and "unknown" fallbacks for device fields.
 * CODE_AD_EMPTY and CODE_CHANNEL_CODE_EMPTY both equal "-2", so a code alone cannot tell the two
 * cases apart.
 */
package com.wf.sdk.base.constants;

/**
 * @Description 常用常量集合
 */
public class CommonConstants {
    //游戏名称
    public static final String APP_GAME_NAME     = "_WFApplication";

    //加密字符串前缀
    public static final String CODE_PREFIX        = "YmFzZTY0X3ZhbHVlX3ByZWZpeA_";

    //异常码 广告
    public static final String CODE_AD_EMPTY          = "-2";

    //异常码 渠道码
    public static final String CODE_CHANNEL_CODE_EMPTY = "-2";

    //异常码 请求出错
    public static final String CODE_REQUEST_ERROR = "-1";

    //SDK版本号KEY
    public static String KEY_SDKVERSION_FRAMEWORK = "sdk_version_framework";
    public static String KEY_SDKVERSION_ACCOUNT = "sdk_version_account";
    public static String KEY_SDKVERSION_PAY = "sdk_version_pay";

    //错误H5页面地址
    public static String ERROR_HTML_FILE = "file:///android_asset/error_page.html";

    //支付代码类型
    public static final int PAYTYPE_CHANNEL = 141;

    // 默认IMEI
    public static final String DEFAULT_IMEI = "unknown";

    // 默认UNKNOWN
    public static final String DEFAULT_UNKNOWN = "unknown";
}
