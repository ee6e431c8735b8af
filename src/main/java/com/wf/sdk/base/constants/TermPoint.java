package com.wf.sdk.base.constants;

/**
 * @Description 协议更新点
 */
public enum TermPoint {
    /**
     * 初始化
     */
    INIT,
    /**
     * 登录
     */
    LOGIN,
    /**
     * 注册
     */
    REGISTER

}
