/*
 * Listener for the moment a forced-update dialog becomes visible.
 */
package com.wf.sdk.itfaces;

/**
 * 强升回调接口，强升弹窗显示时回调
 */
public interface ForceUpdateCallback {

    void sdkForceUpdateDidAppear();
}
