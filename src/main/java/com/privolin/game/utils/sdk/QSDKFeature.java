/*
 * Integer codes naming optional SDK features, numbered 1 to 10 with no gaps or repeats, so a new
 * feature needs the next unused value.
 */
package com.privolin.game.utils.sdk;

public class QSDKFeature {
    public static final int SDK_FEATURE_LOGOUT = 1; // 支持切换账号
    public static final int SDK_FEATURE_USER_CENTER = 2;  // 支持用户中心
    public static final int SDK_FEATURE_SHARED=3;  //支持分享
    public static final int SDK_FEATURE_AD=4; //支持广告
    public static final int SDK_FEATURE_JOIN_QGROUP=5;//加QQ群
    public static final int SDK_FEATURE_REAL_NAME=6; //实名认证
    public static final int SDK_FEATURE_BIND_PHONE=7; //绑定手机
    public static final int SDK_FEATURE_BIND_TYPE = 8; //绑定类型
    public static final int SDK_FEATURE_CUSTOMER_SERVICE = 9; //功能客服
    public static final int SDK_FEATURE_FORUM = 10; //功能社交平台
}
