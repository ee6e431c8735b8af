/*
 * Wraps an OkHttp response: the constructor reads the body text and media type once and closes the
 * body, so later calls work from the kept string. The typed getResponse turns that string into an
 * object through an adapter factory's converter.
 */
package com.huawei.game.common.https;

import shared.network.https.adapter.core.api.Adapter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A server answer, its body read and the response closed. code() is 0 for a 2xx status and 2 for
 * any other status (its body may still hold a BaseResponse).
 */
public class HttpsResult {

    public static final int PARSE_ERROR = 99;

    private final int httpStatus;

    private final String body;

    private final MediaType mediaType;

    public HttpsResult(boolean hasRequest, int httpStatus, Response response) throws HttpsException {
        this.httpStatus = httpStatus;
        // try-with-resources closes the body even when string() fails, and that IOException
        // becomes an HttpsException carrying hasRequest.
        try (ResponseBody responseBody = response.body()) {
            this.mediaType = responseBody == null ? null : responseBody.contentType();
            this.body = responseBody == null ? null : responseBody.string();
        } catch (IOException e) {
            throw new HttpsException(hasRequest, e);
        }
    }

    public boolean isSuccess() {
        return httpStatus >= 200 && httpStatus < 300;
    }

    public int code() {
        // e.g. status 204 gives 0, while 302, 404 or 500 give 2.
        return isSuccess() ? 0 : 2;
    }

    public String getErrorMsg() {
        return "http status " + httpStatus;
    }

    public String getResponse() {
        return body;
    }

    public <T> T getResponse(Class<T> type, Adapter.Factory factory) throws HttpsException {
        if (body == null) {
            return null;
        }
        try {
            // The body is rewrapped with its original media type because the stream was already
            // consumed; any IOException or RuntimeException from conversion becomes an
            // HttpsException with code PARSE_ERROR (99).
            return factory.<T>responseBodyConverter(type).convert(ResponseBody.create(mediaType, body));
        } catch (IOException | RuntimeException e) {
            throw new HttpsException(e.getMessage(), PARSE_ERROR);
        }
    }
}
