/*
 * Builds an OkHttp Request.Builder for one HTTP verb. Each subclass asks RequestFactory for a
 * builder prepared from the request object, then sets the verb; Post and Put also attach a body
 * that the adapter factory's request converter makes from that same object. Get sends no body and
 * needs no factory.
 */
package com.huawei.game.common.https;

import shared.network.https.adapter.core.api.Adapter;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Request;

/**
 * An HTTP method over an annotated request object: URL and headers from RequestFactory, the body
 * from the adapter factory.
 */
public abstract class Method {

    public abstract Request.Builder create();

    public static class Post<T> extends Method {
        private final T request;
        private final Adapter.Factory factory;

        public Post(T request, Adapter.Factory factory) {
            this.request = request;
            this.factory = factory;
        }

        @Override
        public Request.Builder create() {
            try {
                // An IOException from body conversion is rethrown as UncheckedIOException because
                // create() declares no checked exception; Put does the same.
                return RequestFactory.get(request).create().post(factory.requestBodyConverter().convert(request));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static class Put<T> extends Method {
        private final T request;
        private final Adapter.Factory factory;

        public Put(T request, Adapter.Factory factory) {
            this.request = request;
            this.factory = factory;
        }

        @Override
        public Request.Builder create() {
            try {
                return RequestFactory.get(request).create().put(factory.requestBodyConverter().convert(request));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static class Get<T> extends Method {
        private final T request;

        public Get(T request) {
            this.request = request;
        }

        @Override
        public Request.Builder create() {
            // No body is attached, so a GET carries only what RequestFactory put into the builder.
            return RequestFactory.get(request).create().get();
        }
    }
}
