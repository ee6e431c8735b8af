/*
 * Builds the OkHttp builder that the backend turns into its shared client. It first tries to
 * install the secure SSL socket factory and X509 trust manager made from the context, and falls
 * back to a plain builder when that setup throws. Either way the constructor then gives the
 * builder the same connect, read and write timeout. The builder is kept in a public field, so
 * callers read it through the getter or swap it through the setter.
 */
package com.huawei.game.common.https;

import android.content.Context;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class OkHttpImpl {

    /**
     * Passed to all three single-argument timeout setters of OkHttpBuilder, so its unit is
     * whatever those setters use.
     */
    public static final long TIMEOUT = 5000L;

    public static final String TAG = "OkHttpImpl";

    public OkHttpBuilder okHttpBuilder;

    public OkHttpImpl(Context context) {
        this.okHttpBuilder = initSsl(context);
        this.okHttpBuilder.connectTimeout(TIMEOUT).readTimeout(TIMEOUT).writeTimeout(TIMEOUT);
    }

    /**
     * Assigns the field itself as well as returning it, so the constructor's assignment stores the
     * same object again.
     */
    private OkHttpBuilder initSsl(Context context) {
        boolean secured = false;
        try {
            okHttpBuilder = new OkHttpBuilder().sslSocketFactory(
                SecureSSLSocketFactory.getInstance(context),
                new SecureX509TrustManager(context));
            // Set only after sslSocketFactory returns, so any exception thrown while building the
            // factory or trust manager leaves it false and the finally block replaces the builder.
            secured = true;
        } catch (IOException e) {
            LogUtil.e(TAG, "IOException", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "NoSuchAlgorithmException", e);
        } catch (CertificateException e) {
            LogUtil.e(TAG, "CertificateException", e);
        } catch (KeyStoreException e) {
            LogUtil.e(TAG, "KeyStoreException", e);
        } catch (IllegalAccessException e) {
            LogUtil.e(TAG,"IllegalAccessException", e);
        } catch (KeyManagementException e) {
            LogUtil.e(TAG,"KeyManagementException", e);
        } finally {
            // fall back to a plain builder when the secure socket factory could not be set up
            if (!secured) {
                okHttpBuilder = new OkHttpBuilder();
            }
        }
        return okHttpBuilder;
    }

    public OkHttpBuilder getOkHttpBuilder() {
        return okHttpBuilder;
    }

    public void setOkHttpBuilder(OkHttpBuilder okHttpBuilder) {
        this.okHttpBuilder = okHttpBuilder;
    }

}
