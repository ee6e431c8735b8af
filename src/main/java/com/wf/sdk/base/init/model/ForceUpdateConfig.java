/*
 * Force-update settings from the init response; InitManager returns a blank instance (zeros and a
 * null apkUrl) when none is received.
 */
package com.wf.sdk.base.init.model;

public class ForceUpdateConfig {

    /**
     * 更新类型
     */
    public int updateType;
    /**
     * 下载地址
     */
    public String apkUrl;

    /**
     * 下载类型
     */
    public int downloadType;

    @Override
    public String toString() {
        return "ForceUpdateConfig{" +
                "updateType=" + updateType +
                ", apkUrl='" + apkUrl + '\'' +
                ", downloadType=" + downloadType +
                '}';
    }
}
