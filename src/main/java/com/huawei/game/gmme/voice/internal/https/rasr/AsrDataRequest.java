/*
 * Holds one binary audio frame and packs it into a tagged, big-endian byte layout through Buffer.
 * The setters fill the fields. serialize then writes the command, the sequence number and the data
 * in that fixed order, each preceded by an int tag.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

import java.nio.charset.StandardCharsets;

/**
 * 二进制数据传输请求包三要素：command, seq_no，data
 */

public class AsrDataRequest {
    /** 指令名 */
    private String command;

    /** 音频二进制数据 */
    private byte[] data;

    /** 持续传输的唯一序号（自增） */
    private long seqNo;

    public String getCommand() {
        return this.command;
    }

    public byte[] getData() {
        // Returns a clone, so callers cannot change the stored audio through the returned array.
        return (this.data == null) ? null : (byte[]) this.data.clone();
    }

    public long getSeqNo() {
        return this.seqNo;
    }

    /**
     * serialize
     */
    public byte[] serialize() {
        // Both command and data must be set; otherwise no bytes are built and null is returned.
        if (this.command == null || this.data == null) {
            return null;
        }
        Buffer buffer = new Buffer();

        // Layout is tag 1, UTF-8 length, command bytes; then tag 2, the 8-byte seqNo; then tag 3,
        // data length, data. For command "DATA" with 3 data bytes this gives 4+4+4+4+8+4+4+3 = 35
        // bytes.
        buffer.putInt(1);
        byte[] commandAsBytes = this.command.getBytes(StandardCharsets.UTF_8);
        buffer.putInt(commandAsBytes.length);
        buffer.putBytes(commandAsBytes);

        buffer.putInt(2);
        buffer.putLong(this.seqNo);

        buffer.putInt(3);
        buffer.putInt(this.data.length);
        buffer.putBytes(this.data);
        return buffer.array();
    }

    /**
     * set command
     *
     * @param command the String
     */
    public void setCommand(String command) {
        this.command = command;
    }

    public void setData(byte[] data) {
        // Stores a clone, so later changes to the caller's array do not reach the request.
        this.data = (data == null) ? null : (byte[]) data.clone();
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}
