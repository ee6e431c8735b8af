package com.wf.sdk.itfaces;

import android.app.Activity;

import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.plug.AppShare;

public interface IPluginShare {


    /**
     * Plugin type id 4, unique among the plugin interfaces here.
     */
    public static final int PLUGIN_TYPE = 4;

    /**
     * 初始化
     */
    void init();


    /**
     * 分享操作
     * @param activity activity
     * @param shareInfo share info
     * @param callback callback
     */
    void share(Activity activity, ShareInfo shareInfo, AppShare.ShareCallback callback);
}
