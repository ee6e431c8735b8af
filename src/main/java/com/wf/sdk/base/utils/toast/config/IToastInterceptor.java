package com.wf.sdk.base.utils.toast.config;

/**
 * Toast拦截器接口
 */
public interface IToastInterceptor {

    /**
     * 是否拦截当前Toast
     */
    boolean intercept(CharSequence text);
}
