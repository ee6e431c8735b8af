/*
 * No-op implementation of all four IApplicationListener proxy hooks, so a subclass overrides only
 * the application events it needs.
 */
package com.wf.sdk.adapter;

import android.content.Context;
import android.content.res.Configuration;

import com.wf.sdk.itfaces.IApplicationListener;

public class ApplicationAdapter implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context context) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onProxyCreate() {

    }

    @Override
    public void onProxyTerminate() {

    }
}
