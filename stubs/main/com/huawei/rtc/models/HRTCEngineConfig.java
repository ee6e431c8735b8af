// Stand-in for the HRTC (SparkRTC) engine SDK: engine settings.
package com.huawei.rtc.models;

import android.content.Context;

public class HRTCEngineConfig {
    public enum HRTCLogLevel {
        HRTC_LOG_LEVEL_ERROR, HRTC_LOG_LEVEL_WARNING, HRTC_LOG_LEVEL_INFO, HRTC_LOG_LEVEL_DEBUG
    }

    /**
     * Only appId is ever read in this stub; the other settings are kept unused, whereas the real
     * engine acts on them.
     */
    private Context context;
    private String appId;
    private String countryCode;
    private boolean logEnable;
    private HRTCLogLevel logLevel;
    private String logPath;
    private int logSize;

    public String getAppId() {
        return appId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setLogLevel(HRTCLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setLogSize(int logSize) {
        this.logSize = logSize;
    }
}
