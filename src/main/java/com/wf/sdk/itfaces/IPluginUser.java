package com.wf.sdk.itfaces;

import android.app.Activity;

import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.model.UserRoleInfo;

/**
 * 用户中心功能
 */
public interface IPluginUser {




    /**
     * Plugin type id 1, distinct from the other plugin interfaces. The capability checks mix
     * types: supportForum and supportGameCenter return int, and the rest return boolean. ICnSdk
     * returns supportBindPhone as an int. ICnSdk also names its checks supportLogout and
     * supportAccountCenter, where this interface uses isSupportLogout and isSupportAccountCenter.
     */
    public static final int PLUGIN_TYPE = 1;

    /**
     * 退出游戏
     * @param callback callback
     */
    void exit(IExitAppCallBack callback);

    /**
     * 登陆
     */
    void login();

    /**
     * 登出
     */
    void logout();

    /**
     * 绑定手机号
     * @param activity 当前调用活动
     * */
    void bindPhone(Activity activity);

    /**
     * 实名认证
     * @param activity act
     */
    void realNameAuth(Activity activity);

    /**
     * 账号中心
     * @return true 成功 false：失败
     */
    boolean showAccountCenter();

    /**
     * 提交发货成功信息
     * @param versionCode versionCode
     */
    void deliverySuccess(int versionCode);

    /**
     * 调用跳转平台论坛
     */
    void junmpToForum();

    /**
     * 调用跳转游戏中心功能
     * @param activity activity
     */
    void jumpToGameCenter(Activity activity);

    /**
     * 检查是否支持实名认证
     * @return true：支持，false：不支持
     */
    boolean supportRealNameAuth();

    /**
     * 检查是否支持绑定手机号
     * @return true：支持，false：不支持
     */
    boolean supportBindPhone();


    /**
     * 检查是否支持账户中心
     * @return true：支持，false：不支持
     */
    boolean isSupportAccountCenter();

    /**
     * 检查是否支持退出功能
     * @return true：支持，false：不支持
     */
    boolean isSupportLogout();


    /**
     * 检查是否支持服务中心
     * @return true：支持，false：不支持
     */
    boolean supportService();

    /**
     * 是否显示声明按钮
     * @return boolean
     */
    boolean supportAcd();

    /**
     * 检查论坛支持情况
     * @return 论坛支持情况
     */
    int supportForum();

    /**
     * 检查游戏中心支持情况
     * @return 游戏中心支持情况
     */
    int supportGameCenter();

    /**
     * 打开服务中心
     * @param url url
     */
    void openService(String url);

    /**
     * 提交角色信息
     * @param sceneType 场景类型
     * @param userRoleInfo 角色信息
     */
    void submitExtraData(int sceneType, UserRoleInfo userRoleInfo);
}
