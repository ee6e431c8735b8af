/*
 * Network callback; onSuccess can still carry a failed business code, so check result.success().
 */
package com.wf.sdk.base.interfaces;

import com.wf.sdk.base.model.ResponseResult;

/**
 *         网络请求回调监听
 */
public interface ITaskListener<T> {

    void onSuccess(ResponseResult<T> result);

    void onFailed(Throwable e);
}
