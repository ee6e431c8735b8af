package com.huawei.game.gmme.model;

/**
 * A result code and its message, as handed to the game's callbacks.
 */
public class Rtn {
    private final int code;

    private final String msg;

    public Rtn(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Rtn [code: " + code + ", msg: " + msg + "]";
    }
}
