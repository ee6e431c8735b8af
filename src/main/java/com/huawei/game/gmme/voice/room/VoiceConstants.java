/*
 * Shared constants for voice interface parameters, including a 16000 Hz sample rate.
 */
package com.huawei.game.gmme.voice.room;

/**
 * voice接口参数相关常量
 *
 */
public interface VoiceConstants {
    Integer DEFAULT_FLAG = 1;

    /**
     * 音频采样率
     */
    Integer SAMPLE_RATE = 16000;
}
