package com.wf.sdk.base.model;

import com.wf.sdk.base.antiaddiction.model.AntiAddiction;

import java.util.HashMap;

/**
 * 用户校验响应参数，公共部分，内容
 */
public class ChannelUserVerifyResponseData {

    /**
     * 游戏平台User Id
     */
    public String userId;
    /**
     * 用户token
     */
    public String token;

    /**
     * 渠道方用户唯一标识
     */
    public String account;

    /**
     * 最后一次登录的时间戳
     */
    public String lastLoginTime;

    /**
     * 渠道要求实名制
     */
    public String realNameMsg;


    /**
     * 渠道要求防沉迷
     */
    public AntiAddiction antiAddiction;

    /**
     * 绑定的手机号
     */
    public String phone;

    /**
     * 绑定手机号时间
     */
    public String bindPhoneTime;

    /**
     * 邮箱号
     */
    public String email;

    /**
     * 扩展参数
     */
    public HashMap<String, String> chExtParam;

    /**
     * 用户实名状态，默认1
     */
    public int identityStatus = 1;

    /**
     * 是否区分注册，默认不区分
     */
    public boolean includeRegister = false;

}
