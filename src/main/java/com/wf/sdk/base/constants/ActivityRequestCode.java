package com.wf.sdk.base.constants;

/**
 * @Description activity请求码集合
 */
public class ActivityRequestCode {
    //权限
    public static final int PERMISSION = 5000;
}
