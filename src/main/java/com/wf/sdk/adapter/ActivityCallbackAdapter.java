/*
 * Implements every IActivityCallback method with an empty body, so a subclass overrides only the
 * lifecycle, result, permission, configuration or back-press events it needs and the rest do
 * nothing.
 */
package com.wf.sdk.adapter;

import android.content.Intent;
import android.content.res.Configuration;

import com.wf.sdk.itfaces.IActivityCallback;

/**
 * Concrete rather than abstract, so it can also be instantiated directly as a callback that
 * ignores every event.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onBackPressed() {

    }
}
