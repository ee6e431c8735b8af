/*
 * Names the response fields code, message and result, plus a fallback failure message.
 */
package com.wf.sdk.base.constants;

/**
 * @Description 请求响应信息常量
 */
public class ResponseConstants {

    public static String REQUEST_FAIL = "请求失败";

    public static String MESSAGE = "message";

    public static String RESULT = "result";

    public static String CODE = "code";
}
