/*
 * Lists the supported encryption modes, each tagged with a fixed int code from 1 to 3.
 */
package com.wf.sdk.base.constants;

/**
 * 支持的加密方式
 */
public enum EncryptWay {
    /**
     * b64
     */
    B4(1),
    /**
     * aes
     */
    AES(2),
    /**
     * 明文
     */
    CLEAR(3);
    public final int value;

    EncryptWay(int value) {
        this.value = value;
    }
}
