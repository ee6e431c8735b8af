/*
 * Base shape for server replies: a string return code, a message, and a command-specific result of
 * type T. The result field is transient, so Java serialization and Gson's default rules skip it.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * https返回数据类
 *
 * @param <T> 协议当中的类
 */

public class Response<T> {
    /** 返回码in字符串类型 */
    private String retCode;

    /** 返回的描述message */
    private String retMsg;

    /**
     * 与具体command相关的结果数据,当请求返回status码不是成功状态时，其为null，其他时候result不能null
     */
    private transient T result;

    public T getResult() {
        // Returns the transient field; subclasses such as AsrDataResponse override this to return
        // a field of their own.
        return this.result;
    }

    public String getRetCode() {
        return this.retCode;
    }

    public String getRetMsg() {
        return this.retMsg;
    }

    public void setResult(T t) {
        this.result = t;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
