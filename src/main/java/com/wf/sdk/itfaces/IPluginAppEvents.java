package com.wf.sdk.itfaces;

import android.app.Activity;

import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;

/**
 * 埋点插件
 */
public interface IPluginAppEvents {


    /**
     * Plugin type id 7, distinct from the other plugin ids. setEvent has two overloads: a typed
     * one taking type, name and role, and one taking a single string.
     */
    public static final int PLUGIN_TYPE = 7;

    /**
     * 初始化
     * @param activity activity
     */
    void init(Activity activity);


    /**
     * 登录
     * @param openUid openUid
     */
    void login(String openUid);


    /**
     * 注册
     * @param openUid openUid
     */
    void register(String openUid);


    /**
     * 支付开始
     * @param payInfo payInfo
     */
    void payStart(PayInfo payInfo);
    /**
     * 支付成功
     * @param payInfo payInfo
     */
    void paySucess(PayInfo payInfo);
    /**
     * 支付失败
     * @param payInfo payInfo
     */
    void payFail(PayInfo payInfo);

    /**
     * 事件上报
     * @param eventType 事件类型
     * @param eventName 事件名称
     * @param roleInfo 角色信息
     */
    void setEvent(int eventType, String eventName, UserRoleInfo roleInfo);


    /**
     * String类型的事件上报
     * @param event data
     */
    void setEvent(String event);
}
