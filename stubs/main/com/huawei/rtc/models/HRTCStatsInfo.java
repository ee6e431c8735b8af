// Stand-in for the HRTC (SparkRTC) engine SDK: call statistics handed over on leave.
package com.huawei.rtc.models;

public class HRTCStatsInfo {
}
