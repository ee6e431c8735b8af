/*
 * Singleton that sends requests over HTTPS and returns hmf Tasks. Both the sync and async paths
 * build an HttpsKit around a lazily created shared OkHttpClient, or a copy with custom timeouts.
 * They wrap the request as a Post, Put or Get Method and execute it. Then they decode the body
 * with the JSON adapter factory into the requested class, and map failures to HttpsException codes
 * 3, 4 or 5. The sync path completes its task before returning; the async path completes it from
 * listeners on the Android default executor.
 */
package com.huawei.game.common.https;

import shared.network.https.adapter.core.api.Adapter;

import android.content.Context;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.adapter.JsonAdapterFactory;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.common.https.model.BaseResponse;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class SdkBackendImpl {

    public static final String TAG = SdkBackendImpl.class.getCanonicalName();

    public static final SdkBackendImpl INSTANCE = new SdkBackendImpl();

    /**
     * Encodes request bodies for Post and Put and decodes every non-String response.
     */
    public final Adapter.Factory adapterFactory = new JsonAdapterFactory();

    /**
     * Static and shared by all calls; created on the first buildHttpKit call and reused
     * afterwards.
     */
    public static volatile OkHttpClient okHttpClient;

    /**
     * Completes the returned task exactly once from either the success or the failure listener;
     * retryUnknownHost is true for public callers.
     */
    private <Req, Rsp> Task<Rsp> asyncCall(Req req, int method, final Class<Rsp> rspClass,
        final Options options, final boolean retryUnknownHost) {
        final Context context = BaseContext.get().context();
        final TaskCompletionSource<Rsp> taskCompletionSource = new TaskCompletionSource<>();
        HttpsKit httpsKit = buildHttpKit(context, options);
        Method httpsMethod = buildMethod(req, method, adapterFactory);
        httpsKit.create(context).asyncExecute(httpsMethod)
                .addOnSuccessListener(Platform.ANDROID.defaultExecutor(), new OnSuccessListener<HttpsResult>() {
                    @Override
                    public void onSuccess(HttpsResult result) {
                        if (result.isSuccess()) {
                            Rsp rsp = null;
                            // A String response class gets the raw body unchanged; every other
                            // class is decoded by the adapter factory.
                            if (String.class.equals(rspClass)) {
                                rsp = (Rsp) result.getResponse();
                            } else {
                                try {
                                    // A decoding failure completes the task with the adapter's
                                    // exception and returns, so no result is set as well.
                                    rsp = result.getResponse(rspClass, adapterFactory);
                                } catch (HttpsException exception) {
                                    taskCompletionSource.setException(exception);
                                    return;
                                }
                            }
                            taskCompletionSource.setResult(rsp);
                        } else {
                            // For result code 2 the body is parsed as BaseResponse; a nonzero
                            // rtnCode, for example 7, yields HttpsException(msg, 2, 7), while
                            // rtnCode 0 or a parse failure falls through to the plain exception
                            // carrying only the code.
                            if (result.code() == 2) {
                                try {
                                    BaseResponse baseResponse =
                                            result.getResponse(BaseResponse.class, adapterFactory);
                                    if (baseResponse != null && baseResponse.getRtnCode() != 0) {
                                        HttpsException httpsException = new HttpsException(result.getErrorMsg(),
                                                result.code(), baseResponse.getRtnCode());
                                        taskCompletionSource.setException(httpsException);
                                        return;
                                    }
                                } catch (HttpsException exception) {
                                    LogUtil.e("BackendImpl", "get base response error");
                                }
                            }
                            HttpsException httpsException =
                                new HttpsException(result.getErrorMsg(), result.code());
                            taskCompletionSource.setException(httpsException);
                        }
                    }
                }).addOnFailureListener(Platform.ANDROID.defaultExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(final Exception exception) {
                LogUtil.e("SDKBACKEND", exception.getMessage());
                if (exception instanceof HttpsException) {
                    HttpsException httpsException = (HttpsException) exception;
                    // A failure that never reached the request is reported as code 3 and is not
                    // retried, even for an unknown host.
                    if (!httpsException.hasRequest()) {
                        HttpsException resultException = new HttpsException(exception.getMessage(), 3);
                        taskCompletionSource.setException(resultException);
                        return;
                    }
                    // A host lookup failure reissues the whole call once with the same arguments.
                    // The retry's outcome is forwarded to this task, and the retry builds a new kit
                    // and method.
                    if (retryUnknownHost && httpsException.getException() instanceof UnknownHostException) {
                        // Passing false stops the reissued call from retrying again.
                        asyncCall(req, method, rspClass, options, false)
                            .addOnSuccessListener(
                                Platform.ANDROID.defaultExecutor(), new OnSuccessListener<Rsp>() {
                                    @Override
                                    public void onSuccess(Rsp rsp) {
                                        taskCompletionSource.setResult(rsp);
                                    }
                                })
                            .addOnFailureListener(
                                Platform.ANDROID.defaultExecutor(), new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception exception) {
                                        taskCompletionSource.setException(exception);
                                    }
                                });
                        return;
                    }
                    // Any other HttpsException becomes code 4 with the original message.
                    HttpsException resultException =
                        new HttpsException(exception.getMessage(), 4);
                    taskCompletionSource.setException(resultException);
                    return;
                }
                // Exceptions that are not HttpsException become code 5.
                taskCompletionSource.setException(new HttpsException(exception.getMessage(), 5));
            }
        });
        return taskCompletionSource.getTask();
    }

    /**
     * The default options, 5000 with SECONDS, use the shared client directly. Any other options
     * derive a new client from it on every call, with a new pool of up to 10 idle connections kept
     * 5 minutes and the option timeout on connect, read and write.
     */
    private HttpsKit buildHttpKit(Context context, Options options) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpImpl(context).getOkHttpBuilder().build();
        }
        HttpsKit httpsKit;
        if (options.getTimeout() == 5000L &&
                options.getTimeUnit() == TimeUnit.SECONDS) {
            httpsKit = new HttpsKit.Builder().client(okHttpClient).build();
        } else {
            OkHttpClient optionOkhttpClient = okHttpClient.newBuilder()
                    .connectionPool(new ConnectionPool(10,
                            5L, TimeUnit.MINUTES))
                    .connectTimeout(options.getTimeout(), options.getTimeUnit())
                    .readTimeout(options.getTimeout(), options.getTimeUnit())
                    .writeTimeout(options.getTimeout(), options.getTimeUnit())
                    .build();
            httpsKit = new HttpsKit.Builder().client(optionOkhttpClient).build();
        }
        return httpsKit;
    }

    /**
     * POST and PUT carry a body encoded by the adapter factory; every other method value,
     * including an unknown one, becomes a Get without a body.
     */
    private <Req> Method buildMethod(Req request, int method,
            Adapter.Factory adapterFactory) {
        Method httpsMethod;
        if (method == Consts.MethodType.POST) {
            httpsMethod = new Method.Post<Req>(request, adapterFactory);
        } else if (method == Consts.MethodType.PUT) {
            httpsMethod = new Method.Put<Req>(request, adapterFactory);
        } else {
            httpsMethod = new Method.Get<Req>(request);
        }
        return httpsMethod;
    }

    public static SdkBackendImpl get() {
        return INSTANCE;
    }

    /**
     * sync request
     *
     * @param req request body
     * @param method http Method
     * @param rspClass response type
     */
    public <Rsp> Task<Rsp> sendSyncRequest(BaseRequest req, int method, final Class<Rsp> rspClass) {
        // These defaults match the check in buildHttpKit, so the shared client is used.
        Options options = new Options.Builder().timeout(5000L)
                .timeUnit(TimeUnit.SECONDS).build();
        return syncCall(req, method, rspClass, options);
    }

    /**
     * sync request
     *
     * @param req request body
     * @param method http Method
     * @param rspClass response type
     * @param options http options
     */
    public <Rsp> Task<Rsp> sendSyncRequest(BaseRequest req, int method, final Class<Rsp> rspClass, Options options) {
        return syncCall(req, method, rspClass, options);
    }

    /**
     * Runs on the caller's thread, so the returned Task is already complete. A String response
     * class gets the raw body; any other successful result also needs rtnCode equal to
     * CommonErrorCode.SUCCESS. Otherwise the response message and rtnCode become the exception.
     */
    private <Req, Rsp> Task<Rsp> syncCall(Req req, int method, final Class<Rsp> rspClass,
        final Options options) {
        final Context context = BaseContext.get().context();
        TaskCompletionSource<Rsp> taskCompletionSource = new TaskCompletionSource<>();
        HttpsKit httpsKit = buildHttpKit(context, options);
        Method httpsMethod = buildMethod(req, method, adapterFactory);
        try {
            // Exceptions from execution or decoding go to the catch block and are mapped by
            // repackException.
            HttpsResult result = httpsKit.create(context).syncExecute(httpsMethod);
            if (result.isSuccess()) {
                Rsp rsp;
                if (String.class.equals(rspClass)) {
                    rsp = (Rsp) result.getResponse();
                    taskCompletionSource.setResult(rsp);
                    return taskCompletionSource.getTask();
                } else {
                    rsp = result.getResponse(rspClass, adapterFactory);
                }
                // A non-String response class must extend BaseResponse; otherwise the
                // ClassCastException, like a null body's NullPointerException, is caught and
                // reported as code 5.
                BaseResponse baseResponse = (BaseResponse) rsp;
                if (baseResponse.getRtnCode() == CommonErrorCode.SUCCESS.getCode()) {
                    taskCompletionSource.setResult(rsp);
                } else {
                    HttpsException httpsException = new HttpsException(baseResponse.getMsg(), baseResponse.getRtnCode());
                    taskCompletionSource.setException(httpsException);
                }
            } else {
                // A failed result keeps its own code and error message.
                HttpsException httpsException = new HttpsException(result.getErrorMsg(), result.code());
                taskCompletionSource.setException(httpsException);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
            taskCompletionSource.setException(repackException(e));
        }
        return taskCompletionSource.getTask();
    }

    /**
     * Maps an exception to a code: HttpsResult.PARSE_ERROR is kept, an HttpsException without a
     * request gives 3, one with a request gives 4, anything else gives 5; only the message is
     * carried over.
     */
    private HttpsException repackException(Exception exception) {
        int code;
        if (exception instanceof HttpsException) {
            HttpsException httpsException = (HttpsException) exception;
            if (httpsException.getRetCode() == HttpsResult.PARSE_ERROR) {
                code = httpsException.getRetCode();
            } else if (!httpsException.hasRequest()) {
                code = 3;
            } else {
                code = 4;
            }
        } else {
            code = 5;
        }
        return new HttpsException(exception.getMessage(), code);
    }

    /**
     * async request
     *
     * @param req request body
     * @param method http Method
     * @param rspClass response type
     */
    public <Rsp> Task<Rsp> sendAsyncRequest(BaseRequest req, int method,
            final Class<Rsp> rspClass) {
        Options options = new Options.Builder()
                .timeout(5000L)
                .timeUnit(TimeUnit.SECONDS).build();
        // True allows a single reissue when the host cannot be resolved.
        return asyncCall(req, method, rspClass, options, true);
    }

    /**
     * async request
     *
     * @param req request body
     * @param method http Method
     * @param rspClass response type
     * @param options http options
     */
    public <Rsp> Task<Rsp> sendAsyncRequest(BaseRequest req, int method,
            final Class<Rsp> rspClass, Options options) {
        return asyncCall(req, method, rspClass, options, true);
    }

}
