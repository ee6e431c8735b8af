/*
 * Thin wrapper over one OkHttpClient.Builder whose timeout setters take milliseconds; each setter
 * changes that builder and returns this for chaining, and build produces the client.
 */
package com.huawei.game.common.https;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient.Builder with the SDK's TLS and millisecond timeouts.
 */
public class OkHttpBuilder {

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public OkHttpBuilder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
        builder.sslSocketFactory(factory, trustManager);
        return this;
    }

    /**
     * e.g. connectTimeout(15000) sets a 15 second connect timeout.
     */
    public OkHttpBuilder connectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkHttpBuilder readTimeout(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkHttpBuilder writeTimeout(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * Each call builds a new client from the settings made so far.
     */
    public OkHttpClient build() {
        return builder.build();
    }
}
