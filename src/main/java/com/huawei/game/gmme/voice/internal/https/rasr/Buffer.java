/*
 * Builds a growable byte array by appending ints, longs and raw bytes in big-endian order, as
 * AsrDataRequest.serialize does. count marks the end of the written data and is also the next
 * write position. The backing array can be longer than count, so array() returns a trimmed copy.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

import com.huawei.game.gmme.utils.CollectionUtil;

import java.util.Collections;

/**
 * 用于通过各种原语数据类型构造缓冲区的类
 */

public class Buffer {
    /** DEFAULT_CAPACITY */
    private static final int DEFAULT_CAPACITY = 64;

    /** 二进制缓冲区 */
    private byte[] buffer;

    /** 追踪索引，存储后会动态更新 */
    private int count = 0;

    public Buffer() {
        // Starts with 64 bytes, the same value as DEFAULT_CAPACITY.
        this(64);
    }

    public Buffer(int capacity) {
        this.buffer = new byte[capacity];
    }

    public Buffer(byte[] source) {
        this.buffer = new byte[source.length];
        System.arraycopy(source, 0, this.buffer, 0, buffer.length);
        // The copied bytes count as already written, so later puts append after them.
        this.count = this.buffer.length;
    }

    /**
     * 确保缓冲区的size不小于数据size
     */
    private void ensureCapacity(int minCapacity) {
        int originLength = this.buffer.length;
        if (minCapacity > originLength) {
            // Grows to double the current length, or straight to minCapacity if doubling is not
            // enough. From 64 bytes, minCapacity 70 gives 128 and minCapacity 200 gives 200. A
            // zero-capacity buffer goes straight to minCapacity.
            int newLength = (originLength << 1) >= minCapacity ? originLength << 1 : minCapacity;
            byte[] newBuffer = new byte[newLength];
            System.arraycopy(this.buffer, 0, newBuffer, 0, this.buffer.length);
            this.buffer = newBuffer;
        }
    }

    /**
     * array
     */
    public byte[] array() {
        byte[] result = new byte[this.count];
        // Copies only the first count bytes, so unused capacity never appears in the result.
        System.arraycopy(this.buffer, 0, result, 0, this.count);
        return result;
    }

    /**
     * 存一组byte
     */
    public void putBytes(byte[] valueAsBytes) {
        if (!CollectionUtil.isEmpty(Collections.singleton(valueAsBytes))) {
            ensureCapacity(this.count + valueAsBytes.length);
            System.arraycopy(valueAsBytes, 0, this.buffer, this.count, valueAsBytes.length);
            this.count += valueAsBytes.length;
        }
    }

    /**
     * 按需存一个int
     */
    public void putInt(int value) {
        ensureCapacity(this.count + 4);
        // Writes the most significant byte first, so 0x01020304 is stored as bytes 01 02 03 04.
        buffer[count++] = (byte) ((value >>> 24));
        buffer[count++] = (byte) (value >> 16);
        buffer[count++] = (byte) (value >> 8);
        buffer[count++] = (byte) (value);
    }

    /**
     * 按需存一个long
     */
    public void putLong(long value) {
        ensureCapacity(this.count + 8);
        // Uses the same big-endian order over eight bytes, highest byte first.
        buffer[count++] = (byte) (value >>> 56);
        buffer[count++] = (byte) (value >> 48);
        buffer[count++] = (byte) (value >> 40);
        buffer[count++] = (byte) (value >> 32);
        buffer[count++] = (byte) (value >> 24);
        buffer[count++] = (byte) (value >> 16);
        buffer[count++] = (byte) (value >> 8);
        buffer[count++] = (byte) (value);
    }
}
