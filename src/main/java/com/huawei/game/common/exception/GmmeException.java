/*
 * A checked exception carrying an error message and a numeric code; the one-argument constructor
 * leaves the code at 0.
 */
package com.huawei.game.common.exception;

public class GmmeException extends Exception {
    public String errMsg;
    public int code;

    public GmmeException(String errMsg) {
        this.errMsg = errMsg;
    }

    public GmmeException(String errMsg, int code) {
        this.code = code;
        this.errMsg = errMsg;
    }

    public int getCode() {
        return this.code;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    /**
     * Built only from the fields, e.g. " code: 2003 message: No login", because neither
     * constructor passes the message to the superclass.
     */
    @Override
    public String getMessage() {
        return new StringBuilder(" code: ").append(this.code).append(" message: ").append(this.errMsg).toString();
    }
}
