/*
 * Holds optional silence settings attached to AudioConfig: whether silence detection is on, and
 * the silence length that ends input. Both values are boxed and start null, so an unset value
 * stays distinct from false or zero.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 音频元数据
 */

public class RecognitionMetadata {
    /** 是否开启静音检测；默认不开启 */
    private Boolean enableSilenceDetection;

    /** 静音时长门限。到达该门限时表示语音输入结束，停止继续接收语音。 */
    private Integer silenceDurationThreshold;

    public Boolean getEnableSilenceDetection() {
        return this.enableSilenceDetection;
    }

    public Integer getSilenceDurationThreshold() {
        return this.silenceDurationThreshold;
    }

    public void setEnableSilenceDetection(Boolean enableSilenceDetection) {
        this.enableSilenceDetection = enableSilenceDetection;
    }

    public void setSilenceDurationThreshold(Integer silenceDurationThreshold) {
        // Stores any value, including null or negative numbers; neither a unit nor a range is
        // checked here.
        this.silenceDurationThreshold = silenceDurationThreshold;
    }

    @Override
    public String toString() {
        return "RecognitionMetadata(enableSilenceDetection=" + getEnableSilenceDetection()
                + ", silenceDurationThreshold=" + getSilenceDurationThreshold() + ")";
    }
}
