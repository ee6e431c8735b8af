/*
 * Game-side callbacks: init, login and pay outcomes arrive as result objects, logout carries no
 * data, and onResult carries a code with a message.
 */
package com.wf.sdk.itfaces;

import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayResult;

/**
 * SDK 回调给游戏的监听
 */
public interface WFISDKListener {

    void onInitResult(WFInitResult initResult);

    void onLoginResult(WFLoginResult loginResult);

    void onLogout();

    void onPayResult(WFPayResult payResult);

    /**
     * @param code 2 初始化失败, 5 登录失败, 11 支付失败
     */
    void onResult(int code, String msg);
}
