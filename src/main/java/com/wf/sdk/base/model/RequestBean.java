/*
 * Request envelope that pairs a payload with RequestClient metadata and is serialized by Gson.
 * Device details go into the client only through getRequest, and only once the terms are agreed
 * to.
 */
package com.wf.sdk.base.model;

import android.content.Context;

import com.google.gson.Gson;
import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.utils.gson.GsonFactory;

public class RequestBean<T> {
    private static final String TAG = RequestBean.class.getSimpleName();
    /**
     * Created in both constructors without device fields; initDeviceInfo fills it in later on this
     * same object.
     */
    protected RequestClient client;

    public T data;

    public RequestBean(Context context) {
        this.client = getClientNoDeviceInfo(context);
    }

    public RequestBean(Context context, T data) {
        this.data = data;
        this.client = getClientNoDeviceInfo(context);
    }

    /**
     * 初始化一个无device信息的Client
     *
     * @param context
     * @return
     */
    private RequestClient getClientNoDeviceInfo(Context context) {

        return new RequestClient(context);
    }

    /**
     * Serializes client and data as they currently are; Gson skips static fields by default, so
     * TAG is not included.
     */
    public String getRequestNoDeviceInfo() {
        Gson gson = GsonFactory.getSingletonGson();

        return gson.toJson(this);
    }

    /**
     * Device fields are written into the existing client, so they stay set for any later
     * serialization of this bean.
     */
    public String getRequest(Context context) {
        if (BaseLibManager.getInstance().isTermAgree()) {
            initDeviceInfo(context);
        }
        return getRequestNoDeviceInfo();
    }


    protected void initDeviceInfo(Context context) {
        client.initDeviceInfo(context);
    }
}
