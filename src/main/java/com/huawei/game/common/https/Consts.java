package com.huawei.game.common.https;

/**
 * 常量定义
 */
public class Consts {
    /**
     * OKhttp连接池大小
     */
    public static final int CONNECTION_POOL_SIZE = 10;

    /**
     * OKhttp的最大保持连接时长
     */
    public static final int KEEP_ALIVE_DURATION = 5;

    /**
     * 请求方式.
     */
    public interface MethodType {
        /**
         * http get 请求.
         */
        int GET = 0;

        /**
         * http post 请求.
         */
        int POST = 1;

        /**
         * http PUT 方式.
         */
        int PUT = 2;

        /**
         * http DELETE 方式.
         */
        int DELETE = 3;
    }

    /**
     * gamex-edge请求API
     */
    public static final String GAMEX_EDGE_SERVICE_API = "/gamex-edge-service/v1/gameXClientApi";

    /**
     * 游戏云平台API
     */
    public static final String GATE_WAY = "https://gateway.example";//gameX依赖的网关地址

    /**
     * 重试常数.
     */
    public interface HttpRequestRetry {
        /**
         * 请求重试最大次数.
         */
        int HTTP_RETRY_MAX_TIMES = 3;
        /**
         * HTTP返回服务错误码.
         */
        int HTTP_SERVER_ERROR_CODE = 500;
    }
}
