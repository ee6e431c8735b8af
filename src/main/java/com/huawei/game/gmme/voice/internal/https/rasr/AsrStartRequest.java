/*
 * Groups a command name with the real-time and general audio settings that start a recognition
 * session. It only holds data: setters store the references as given, with no copying or
 * validation, and it has no serialize method like AsrDataRequest.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 引擎初始化请求包数据结构，包含command、real_time_audio_config、audio_config
 */

public class AsrStartRequest {
    /** 指令名 */
    private String command;

    /** 实时语音识别功能参数设置 */
    private RealTimeAudioConfig realTimeAudioConfig;

    /** 语音识别功能参数设置 */
    private AudioConfig audioConfig;

    public AudioConfig getAudioConfig() {
        return this.audioConfig;
    }

    public String getCommand() {
        return this.command;
    }

    public RealTimeAudioConfig getRealTimeAudioConfig() {
        return this.realTimeAudioConfig;
    }

    public void setAudioConfig(AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
    }

    /**
     * set Command
     *
     * @param command the String
     */
    public void setCommand(String command) {
        this.command = command;
    }

    public void setRealTimeAudioConfig(RealTimeAudioConfig realTimeAudioConfig) {
        this.realTimeAudioConfig = realTimeAudioConfig;
    }
}
