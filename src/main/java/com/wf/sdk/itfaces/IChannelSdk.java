package com.wf.sdk.itfaces;

import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;

/**
 * 渠道sdk相关接口
 */
public interface IChannelSdk {

    /**
     * 登录操作
     */
    void login();

    /**
     * 支付操作
     * @param payInfo payInfo
     */
    void pay(PayInfo payInfo);

    /**
     * 退出游戏
     * @param callback callback
     */
    void exit(IExitAppCallBack callback);

    /**
     * 提交用户角色信息
     * @param type type
     * @param roleInfo roleInfo
     */
    void submitExtraData(int type, UserRoleInfo roleInfo);
}
