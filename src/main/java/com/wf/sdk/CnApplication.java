/*
 * Application subclass that forwards its onCreate, attachBaseContext and onConfigurationChanged
 * callbacks to the CnSdkImpl singleton, each after the superclass call, calling CnSdkImpl directly
 * and not through the CnMixSdk proxy.
 */
package com.wf.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.wf.sdk.internal.CnSdkImpl;

public class CnApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CnSdkImpl.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CnSdkImpl.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguation) {
        super.onConfigurationChanged(newConfiguation);
        CnSdkImpl.getInstance().onAppConfigurationChanged(this, newConfiguation);
    }
}
