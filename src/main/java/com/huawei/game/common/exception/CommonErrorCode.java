/*
 * Lists error codes, each pairing a numeric code with a message. Success is 0 and inner error is
 * -1. Parameter and sync errors sit in the 1000s, auth and login errors in the 2000s, and network
 * errors in the 9000s.
 */
package com.huawei.game.common.exception;

public enum CommonErrorCode {
    SUCCESS(0, "Success"),
    INNER_ERROR(-1, "Inner error"),
    PARAM_INVALID(1002, "Invalid parameters"),
    GET_CONVERT_SYNC_LOCK_FAILED(1003, "get convert sync lock failed"),
    CONVERT_SYNC_METHOD_EXCUTE_FAILED(1004, "convert sync method excute failed"),
    AGC_AUTH_ERROR(2001, "AGC Auth error"),
    SERVICE_TOKEN_INVALID(2002, "Service token invalid"),
    NO_LOGIN(2003, "No login"),
    NET_ERROR(9001, "Net error"),
    NETWORK_UNAVAILABLE(9002, "Network unavailable"),
    SERVER_NOT_REACH(9003, "Server not reach");
    
    public final int code;
    public final String msg;

    private CommonErrorCode(int paramInt, String paramString) {
        this.code = paramInt;
        this.msg = paramString;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Joins code and message with a colon, e.g. "1002:Invalid parameters".
     */
    @Override
    public String toString() {
        return this.code + ":" + this.msg;
    }
}
