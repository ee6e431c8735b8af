package com.wf.sdk.base.utils.toast.config;

import android.app.Application;

/**
 * Creates, styles, shows and cancels toasts. The duration is passed as a long.
 */
public interface IToastStrategy {

    /**
     * 注册策略
     */
    void registerStrategy(Application application);

    /**
     * 创建 Toast
     */
    IToast createToast(Application application);

    /**
     * 绑定 Toast 样式
     */
    void bindStyle(IToastStyle<?> style);

    /**
     * 显示 Toast
     */
    void showToast(CharSequence text, long duration);

    /**
     * 取消 Toast
     */
    void cancelToast();
}
