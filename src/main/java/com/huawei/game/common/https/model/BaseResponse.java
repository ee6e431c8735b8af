/*
 * Common response fields, each tagged with @Result under its key; isSuccess treats a rtnCode of 0
 * as success and any other code as failure.
 */
package com.huawei.game.common.https.model;

import com.huawei.game.common.https.annotation.Result;

/**
 * 基本响应类
 */
public class BaseResponse {
    @Result("requestId")
    public String requestId;
    /**
     * An int field starts at 0, so a response whose code is never filled in counts as a success in
     * isSuccess.
     */
    @Result("rtnCode")
    public int rtnCode;
    @Result("msg")
    public String msg;

    public String getRequestId() {
        return requestId;
    }

    public int getRtnCode() {
        return rtnCode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return rtnCode == 0;
    }

    public String baseRspMsg() {
        return "BaseResponse [requestId: " + requestId + ", rtnCode: " + rtnCode + ", msg: " + msg + ", ]";
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }
}
