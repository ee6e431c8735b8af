/*
 * Lazily creates one shared Gson with double-checked locking; volatile makes the instance one
 * thread publishes visible to others fully built.
 */
package com.wf.sdk.base.utils.gson;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson
 */
public class GsonFactory {
    private static volatile Gson sGson;

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
