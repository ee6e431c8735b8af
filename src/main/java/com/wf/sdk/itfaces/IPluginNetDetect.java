package com.wf.sdk.itfaces;

import android.content.Context;

import com.wf.sdk.callback.NetDetectCallback;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * 网络检测插件
 */
public interface IPluginNetDetect {

    /**
     * 对网络检测插件进行初始化
     * @param context context
     */
    void init(Context context);

    /**
     * 对网络检测插件进行网络检测数据的更新
     * @param userId userId
     */
    void updateUser(String userId);


    /**
     * 对网络检测插件进行额外补充数据
     * @param extensions extensions
     */
    void addExtensions(HashMap<String, String> extensions);


    /**
     * 网络检测
     * @param urls url list
     * @param netDetectCallback callback
     */
    void startNetDetect(List<URL> urls, NetDetectCallback netDetectCallback);
}
