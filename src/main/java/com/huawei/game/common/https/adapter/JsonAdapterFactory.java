/*
 * Supplies the HTTP client's body converters: a new RequestBodyConverter that yields an OkHttp
 * RequestBody, and a new ResponseBodyConverter that reads a ResponseBody into an instance of the
 * requested class.
 */
package com.huawei.game.common.https.adapter;

import network.https.client.core.adapter.converter.Converter;
import network.https.client.core.adapter.converter.RequestBodyConverter;
import network.https.client.core.adapter.converter.ResponseBodyConverter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * JsonAdapterFactory类
 */
public class JsonAdapterFactory extends Converter.Factory {

    @Override
    public <F> Converter<F, RequestBody> requestBodyConverter() {
        return new RequestBodyConverter<>();
    }

    @Override
    public <T> Converter<ResponseBody, T> responseBodyConverter(Class<T> type) {
        return new ResponseBodyConverter<>(type);
    }
}
