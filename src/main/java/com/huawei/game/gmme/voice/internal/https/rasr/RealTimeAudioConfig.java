/*
 * Holds two switches for a real-time recognition session: interim results and increment results.
 * Both are false until set. It is carried inside AsrStartRequest, and toString prints both flags.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 实时语音识别功能参数设置
 */

public class RealTimeAudioConfig {
    /** 启用增量结果， */
    private boolean enableIncrementResult;

    /** 启用中间结果 */
    private boolean enableInterimResult;

    public boolean isEnableIncrementResult() {
        return this.enableIncrementResult;
    }

    public boolean isEnableInterimResult() {
        return this.enableInterimResult;
    }

    public void setEnableIncrementResult(boolean enableIncrementResult) {
        this.enableIncrementResult = enableIncrementResult;
    }

    public void setEnableInterimResult(boolean enableInterimResult) {
        this.enableInterimResult = enableInterimResult;
    }

    @Override
    public String toString() {
        return "RealTimeAudioConfig(enableInterimResult=" + isEnableInterimResult() + ", enableIncrementResult="
                + isEnableIncrementResult() + ")";
    }
}
