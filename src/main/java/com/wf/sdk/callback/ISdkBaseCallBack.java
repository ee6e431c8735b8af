package com.wf.sdk.callback;

/**
 * onInitFail gives only a message and no code, unlike login and pay failures.
 */
public interface ISdkBaseCallBack {
    /**
     * SDK初始化成功
     */
    void onInitSuccess();

    /**
     * SDK初始化失败
     * @param msg 失败提示
     */
    void onInitFail(String msg);

    /**
     * SDK注销回调
     */
    void onLogout();
}
