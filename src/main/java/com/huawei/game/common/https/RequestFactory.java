/*
 * Wraps one request object and turns it into an OkHttp Request.Builder by passing it to
 * AnnotationHandler.parseAnnotation on every create call.
 */
package com.huawei.game.common.https;

import okhttp3.Request;

/**
 * a factory for create Https request
 */
public class RequestFactory<HttpsRequest> {

    public HttpsRequest request;

    public RequestFactory(HttpsRequest request) {
        this.request = request;
    }

    public static <HttpsRequest> RequestFactory get(HttpsRequest request) {
        return new RequestFactory(request);
    }

    public Request.Builder create() {
        return AnnotationHandler.parseAnnotation(request);
    }
}
