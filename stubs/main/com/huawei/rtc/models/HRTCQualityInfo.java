// Stand-in for the HRTC (SparkRTC) engine SDK: one user's network quality.
package com.huawei.rtc.models;

import com.huawei.allplatform.HRTCEnums;

public class HRTCQualityInfo {
    private String userId;
    private HRTCEnums.HRTCNetworkQualityLevel level;

    public String getUserId() {
        return userId;
    }

    public HRTCEnums.HRTCNetworkQualityLevel getLevel() {
        return level;
    }
}
