package com.wf.sdk.base.utils.toast.config;

/**
 * Toast 对象（IToastStrategy.createToast 的返回类型）
 */
public interface IToast {
}
