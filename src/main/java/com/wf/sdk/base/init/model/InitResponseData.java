/*
 * Init response with force-update settings, ad settings and the phone rebinding interval.
 * InitManager treats a null section or an interval of 0 as missing and falls back to defaults.
 */
package com.wf.sdk.base.init.model;

/**
 * 初始化接口返回参数
 */
public class InitResponseData {

    /**
     * 强更配置参数
     */
    public ForceUpdateConfig forceUpdateConfig;

    /**
     * 广告配置参数
     */
    public AdData advertisementConfig;

    /**
     * 换绑手机号间隔
     */
    public int allowChangeMobileDays;



    @Override
    public String toString() {
        return "InitResponseData{" +
                "forceUpdateConfig=" + forceUpdateConfig +
                ", advertisementConfig=" + advertisementConfig +
                ", allowChangeMobileDays=" + allowChangeMobileDays +
                '}';
    }
}
