/*
 * Generic server reply with code, description, data and tips; only the exact code "00000" counts
 * as success.
 */
package com.wf.sdk.base.model;

import com.wf.sdk.base.constants.ResponseConstants;

public class ResponseResult<T> {

    /**
     * 状态码, 表示此次请求业务是否成功(00000 : 成功)
     */
    public String code;

    /**
     * 描述信息
     */
    public String description;

    /**
     * 泛型数据
     */
    public T data;

    /**
     * 提示信息
     */
    public String tips;

    /**
     * 当前结果数据请求是否成功
     *
     * @return true-请求成功, false-请求失败
     */
    public boolean success() {
        // Calling equals on the constant makes a null code return false instead of throwing.
        return "00000".equals(code);
    }

    /**
     * 默认返回
     *
     */
    public ResponseResult<T> getDefault() {
        // Changes this object in place to a failure code and message, and leaves data and tips
        // unchanged.
        this.code = "A0001";
        this.description = ResponseConstants.REQUEST_FAIL;
        return this;
    }

    /**
     * tips is not printed.
     */
    @Override
    public String toString() {
        return "ResponseResult{" +
                ", code=" + code +
                ", description='" + description + '\'' +
                ", data=" + data +
                '}';
    }
}
