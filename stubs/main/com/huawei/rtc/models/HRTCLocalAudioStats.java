// Stand-in for the HRTC (SparkRTC) engine SDK: local audio statistics.
package com.huawei.rtc.models;

public class HRTCLocalAudioStats {
    private int packetLoss;

    public int getPacketLoss() {
        return packetLoss;
    }
}
