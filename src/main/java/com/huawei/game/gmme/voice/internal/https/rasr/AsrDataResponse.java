/*
 * Carries the server reply to a DATA command, with a RealTimeAudioResult as its result. It keeps
 * that result in its own field instead of the transient field in Response, and it overrides the
 * accessors to use it.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 二进制数据传输响应：command，ret_code，ret_msg，result
 */

public class AsrDataResponse extends Response<RealTimeAudioResult> {
    /** command */
    private static final String COMMAND = "DATA";

    private RealTimeAudioResult result;

    public String getCommand() {
        // Always returns the fixed constant; the command name is never read from the reply.
        return COMMAND;
    }

    @Override
    public RealTimeAudioResult getResult() {
        return result;
    }

    @Override
    public void setResult(RealTimeAudioResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ASRDataResponse(super=" + super.toString() + ", command=" + getCommand() + ", result=" + getResult()
                + ")";
    }
}
