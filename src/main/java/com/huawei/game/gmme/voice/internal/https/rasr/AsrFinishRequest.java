/*
 * Finish request of the speech recognition stream, carrying only the command name.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 结束请求包数据结构，只含command
 */

public class AsrFinishRequest {
    /** 指令名 */
    private String command;

    public void setCommand(String command) {
        this.command = command;
    }
}
