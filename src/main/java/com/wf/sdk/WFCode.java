/*
 * Integer result codes for init, login and pay failures.
 */
package com.wf.sdk;

public class WFCode {
    /**
     * 初始化失败
     */
    public static final int CODE_INIT_FAIL = 2;

    /**
     * 登录失败
     */
    public static final int CODE_LOGIN_FAIL = 5;
    /**
     * 支付失败
     */
    public static final int CODE_PAY_FAIL = 11;
}
