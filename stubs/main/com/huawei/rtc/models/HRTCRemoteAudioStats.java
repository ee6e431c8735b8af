// Stand-in for the HRTC (SparkRTC) engine SDK: one remote user's audio statistics.
package com.huawei.rtc.models;

public class HRTCRemoteAudioStats {
    private String userId;
    private int packetLoss;

    public String getUserId() {
        return userId;
    }

    public int getPacketLoss() {
        return packetLoss;
    }
}
