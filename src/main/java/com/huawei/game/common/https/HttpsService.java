package com.huawei.game.common.https;

import com.huawei.game.common.https.connector.HttpsPlatform;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http 请求的具体实现
 */
public class HttpsService implements Service {
    public OkHttpClient client;
    public Executor executor;

    /**
     * okhttp 创建类.
     *
     * @param client   OkHttpClient
     * @param executor Executor
     */
    public HttpsService(OkHttpClient client, Executor executor) {
        this.client = client;
        this.executor = executor;
    }

    /**
     * 阻塞请求.
     *
     * @param method Method
     * @return HttpsResult
     * @throws HttpsException HttpsException
     */
    private HttpsResult executeBlocking(Method method) throws HttpsException {
        return syncExecute(method);
    }

    /**
     * 异步请求
     *
     * @param method Method
     * @return Task HttpsResult
     */
    @Override
    public Task<HttpsResult> asyncExecute(final Method method) {
        // Runs the blocking call on the kit's executor, so the no-network and IO failures reach
        // the caller through the Task rather than being thrown here.
        return Tasks.callInBackground(executor, () -> executeBlocking(method));
    }

    /**
     * 同步请求
     *
     * @param method Method
     * @return HttpsResult
     * @throws HttpsException HttpsException
     */
    @Override
    public HttpsResult syncExecute(Method method) throws HttpsException {
        // The check happens before building the request, so no call is attempted offline; the flag
        // is false here and true when the call itself failed.
        if (!HttpsPlatform.getInstance().getConnector().isConnected()) {
            throw new HttpsException(false, "There's no network");
        }
        Request request = method.create().build();
        try {
            // Any HTTP status, 5xx included, comes back as a result; only transport IOExceptions
            // become HttpsException. The caller receives the open response.
            Response response = client.newCall(request).execute();
            return new HttpsResult(true, response.code(), response);
        } catch (IOException e) {
            throw new HttpsException(true, e);
        }
    }
}
