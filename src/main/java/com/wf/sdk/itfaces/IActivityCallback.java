package com.wf.sdk.itfaces;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity lifecycle hooks. ICnSdk declares the same methods with the same signatures, and
 * ICnSdk.setActivityCallback takes an instance of this. onCreate receives no Bundle, and
 * onNewIntent receives the new Intent.
 */
public interface IActivityCallback {

    /**
     * 初始化
     */
    void onCreate();

    /**
     * Activity Start
     */
    void onStart();

    /**
     * Activity Restart
     */
    void onRestart();

    /**
     * Activity Resume
     */
    void onResume();

    /**
     * Activity recall
     */
    void onNewIntent(final Intent intent);

    /**
     * Activity Pause
     */
    void onPause();

    /**
     * Activity Stop
     */
    void onStop();

    /**
     * Activity Destroy
     */
    void onDestroy();

    /**
     * Activity Result
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 申请权限回调
     * @param requestCode 请求码
     * @param permissions 所申请的权限
     * @param grantResults  授权结果
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 配置信息发生变化时回调
     * @param newConfig 新配置
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * Activity BackPressed
     */
    void onBackPressed();
}
