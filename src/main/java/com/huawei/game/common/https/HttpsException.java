/*
 * Checked exception for a failed HTTPS call that records whether the request reached the network,
 * the IOException cause when there is one, and a numeric return code.
 */
package com.huawei.game.common.https;

import java.io.IOException;

/**
 * A failed request: whether it reached the network, the cause, and a numeric code.
 */
public class HttpsException extends Exception {

    private final boolean hasRequest;

    private final int retCode;

    private Exception exception;

    /**
     * Both hasRequest constructors leave retCode at 0, and only the IOException one keeps a cause
     * for getException.
     */
    public HttpsException(boolean hasRequest, String msg) {
        super(msg);
        this.hasRequest = hasRequest;
        this.retCode = 0;
    }

    public HttpsException(boolean hasRequest, IOException cause) {
        super(cause.getMessage(), cause);
        this.hasRequest = hasRequest;
        this.retCode = 0;
        this.exception = cause;
    }

    /**
     * The code doubles as the return code, e.g. ("bad", 99) gives getRetCode() 99 with hasRequest
     * true.
     */
    public HttpsException(String msg, int code) {
        this(msg, code, code);
    }

    public HttpsException(String msg, int code, int retCode) {
        super(msg);
        this.hasRequest = true;
        this.retCode = retCode;
    }

    public boolean hasRequest() {
        return hasRequest;
    }

    public Exception getException() {
        return exception;
    }

    public int getRetCode() {
        return retCode;
    }
}
