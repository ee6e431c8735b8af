package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Result;

/**
 * 服务器通用返回信息
 *
 */
public class GmmeRet {
    @Result("rtnCode")
    private int rtnCode;

    @Result("msg")
    private String msg;

    /**
     * Accessor to msg.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Accessor to rtnCode.
     */
    public int getRtnCode() {
        return rtnCode;
    }

    /**
     * Mutator to msg.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Mutator to rtnCode.
     */
    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }
}
