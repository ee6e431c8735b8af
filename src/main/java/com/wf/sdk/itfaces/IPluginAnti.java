package com.wf.sdk.itfaces;

import android.app.Activity;

import com.wf.sdk.model.UserRoleInfo;

/**
 * Anti插件
 */
public interface IPluginAnti {


    /**
     * Plugin type id 11, distinct from the ids of the other plugin interfaces here.
     */
    public static final int PLUGIN_TYPE = 11;

    /**
     * 初始化
     *
     * @param activity activity
     */
    void init(Activity activity);

    /**
     * 是否支持防护
     *
     * @return true:支持，false:不支持
     */
    boolean supportProtect();

    /**
     * 用户登录成功
     *
     * @param openToken openToken
     * @param userRole  userRole
     */
    void onUserLogin(String openToken, UserRoleInfo userRole);
}
