package com.wf.sdk.constants;

/**
 * 错误码
 */
public class CnErrorCode {
    /**
     * 初始化失败
     */
    public static final int CODE_INIT_FAIL = 2;

    /**
     * 广告配置失败
     */
    public static final String CODE_AD_CONFIG_FAIL = "3";

    /**
     * 登录失败
     */
    public static final String CODE_LOGIN_FAIL = "5";
    /**
     * 支付失败
     */
    public static final String CODE_PAY_FAIL = "11";
}
