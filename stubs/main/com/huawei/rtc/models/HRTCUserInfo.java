// Stand-in for the HRTC (SparkRTC) engine SDK: user roles.
package com.huawei.rtc.models;

public class HRTCUserInfo {
    public enum HRTCRoleType {
        HRTC_ROLE_TYPE_JOINER, HRTC_ROLE_TYPE_PLAYER
    }
}
