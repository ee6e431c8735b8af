package com.wf.sdk.base.update.callback;

/**
 * 更新回调
 *
 */
public interface UpdateCallback {

    /**
     * 继续操作
     */
    void onContinue();
}
