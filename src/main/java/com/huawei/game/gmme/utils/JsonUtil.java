/*
 * Parses a JSON string into an instance of the given class with one shared Gson; any exception is
 * logged and yields null.
 */
package com.huawei.game.gmme.utils;

import com.google.gson.Gson;
import com.huawei.game.common.utils.LogUtil;

public class JsonUtil {
    public static final String TAG = JsonUtil.class.getSimpleName();
    public static final Gson GSON = new Gson();

    public static <T> T getEntityFromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            LogUtil.e(TAG, "get entity from json failed");
        }
        return t;
    }
}
