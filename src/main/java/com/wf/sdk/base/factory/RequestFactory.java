package com.wf.sdk.base.factory;

import android.app.Activity;

import com.wf.sdk.base.model.RequestBean;

public class RequestFactory<T> {


    /**
     * 获取请求参数
     *
     * @param context
     * @param data 具体数据，可以为null
     * @param <T>
     * @return
     */
    public static <T> RequestBean<T> getRequestBean(Activity context,T data) {
        // The method declares its own T, so it is called statically without a RequestFactory
        // instance.
        return new RequestBean<>(context, data);
    }
}
