/*
 * Pairs an OkHttpClient with an Executor and hands both to services. The nested Builder fills in a
 * new client and the Android default executor for whichever was not set. create registers an
 * Android connector on the shared HttpsPlatform before asking Service.Factory for a service, and
 * client and executor expose the pair.
 */
package com.huawei.game.common.https;

import android.content.Context;

import com.huawei.game.common.https.connector.AndroidConnector;
import com.huawei.game.common.https.connector.HttpsPlatform;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * http/https 请求工厂类
 */
public class HttpsKit {

    public OkHttpClient client;
    public Executor executor;

    /**
     * 构造函数.
     *
     * @param client   OkHttpClient
     * @param executor Executor
     */
    private HttpsKit(OkHttpClient client, Executor executor) {
        this.client = client;
        this.executor = executor;
    }

    /**
     * 获得客户端.
     *
     * @return OkHttpClient
     */
    public OkHttpClient client() {
        return client;
    }

    /**
     * 获得HTTPS服务
     *
     * @param context 上下文
     * @return HTTPS服务
     */
    public Service create(Context context) {
        AndroidConnector androidConnector = AndroidConnector.getInstance(context);
        // Must happen before requests run, because HttpsService.syncExecute checks network state
        // through this platform connector and throws when it reports no connection.
        HttpsPlatform.getInstance().setConnector(androidConnector);
        return Service.Factory.get(this);
    }

    /**
     * 返回异步线程池.
     *
     * @return Executor
     */
    public Executor executor() {
        return executor;
    }

    /**
     * okhttp创建类
     */
    public static final class Builder {
        public OkHttpClient innerClient;
        public Executor innerExecutor;

        /**
         * 设置内部okhttp客户端实体.
         *
         * @param newClient OkHttpClient
         * @return Builder
         */

        public Builder client(OkHttpClient newClient) {
            this.innerClient = newClient;
            return this;
        }

        /**
         * 设置okhttp异步线程池.
         *
         * @param newExecutor Executor
         * @return Builder
         */

        public Builder executor(Executor newExecutor) {
            this.innerExecutor = newExecutor;
            return this;
        }

        /**
         * 实例化httpskit.
         *
         * @return HttpsKit
         */
        public HttpsKit build() {
            // Defaults are applied only at build time, so a Builder with neither setter called
            // yields a new OkHttpClient and the Android default executor.
            if (innerClient == null) {
                innerClient = new OkHttpClient();
            }

            if (innerExecutor == null) {
                // 如果没有定义异步线程池，则使用默认的异步线程池
                innerExecutor = Platform.ANDROID.defaultExecutor();
            }

            // The constructor is private, so build is the only way to get an instance.
            return new HttpsKit(innerClient, innerExecutor);
        }
    }
}
