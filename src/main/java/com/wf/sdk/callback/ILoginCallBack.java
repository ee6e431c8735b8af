package com.wf.sdk.callback;

import com.wf.sdk.model.CnLoginResult;

/**
 * Failure codes are strings, like CnErrorCode.CODE_LOGIN_FAIL.
 */
public interface ILoginCallBack {
    /**
     * 用户登录成功
     * @param result 登录结果
     */
    void onLoginSuccess(CnLoginResult result);

    /**
     * 用户登录失败
     * @param code 状态码
     * @param msg 提示
     */
    void onLoginFail(String code, String msg);
}
