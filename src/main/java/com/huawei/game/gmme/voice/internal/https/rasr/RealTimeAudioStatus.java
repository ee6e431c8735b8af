/*
 * Holds the server's status, which carries only whether silence was detected; AsrStatusResponse
 * uses it as its result type. The boxed Boolean stays null when the status says nothing about
 * silence.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 状态数据结构
 */

public class RealTimeAudioStatus {
    /** 是否检测到静音 */
    private Boolean silenceDetected;

    public Boolean getSilenceDetected() {
        return this.silenceDetected;
    }

    public void setSilenceDetected(Boolean silenceDetected) {
        this.silenceDetected = silenceDetected;
    }

    @Override
    public String toString() {
        return "RealTimeAudioStatus(silenceDetected=" + getSilenceDetected() + ")";
    }
}
