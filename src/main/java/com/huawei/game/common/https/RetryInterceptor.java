/*
 * OkHttp interceptor that resends the unchanged request while the response is not successful,
 * making up to maxRetryTimes extra attempts and returning the last response.
 */
package com.huawei.game.common.https;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    public int maxRetryTimes;

    public RetryInterceptor(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int times = 0;
        while (!response.isSuccessful() && times < maxRetryTimes) {
            times++;
            // The failed response is closed before the next attempt so its connection is released;
            // with maxRetryTimes 2 there are at most 3 calls, and an IOException from proceed ends
            // the loop.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
