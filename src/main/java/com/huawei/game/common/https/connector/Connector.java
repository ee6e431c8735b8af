package com.huawei.game.common.https.connector;

/**
 * 连接系统接口，用于外接日志打印和网络检查
 */
public interface Connector {
    /**
     * 日志打印
     *
     * @param key 使用的tag
     * @param body 日志内容
     */
    void log(String key, String body);

    /**
     * 检测网络连接
     *
     * @return true是有网络连接，false没有
     */
    boolean isConnected();
}
