/*
 * Executes a Method either as a Task or synchronously, throwing HttpsException; Factory builds an
 * HttpsService from a kit's client and executor.
 */
package com.huawei.game.common.https;

import com.huawei.hmf.tasks.Task;

/**
 * a service for Https request
 */
public interface Service {

    Task<HttpsResult> asyncExecute(Method method);

    HttpsResult syncExecute(Method method) throws HttpsException;

    class Factory {

        public static Service get(HttpsKit httpKit) {
            return new HttpsService(httpKit.client(), httpKit.executor());
        }

    }

}
