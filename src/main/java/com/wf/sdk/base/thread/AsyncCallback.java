/*
 * Result sink for BaseThread.async, called on the deliverer chosen when the task was submitted.
 */
package com.wf.sdk.base.thread;

/**
 * 异步任务结果回调
 */
public interface AsyncCallback<T> {
    void onSuccess(T t);

    void onFailed(Throwable t);
}
