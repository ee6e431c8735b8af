/*
 * Keeps one shared Context in a static singleton: init stores it and get plus context read it
 * back, leaving it null until init runs.
 */
package com.huawei.game.common.https;

import android.content.Context;

/**
 *得到全局context实体类
 */
public class BaseContext {
    public static final BaseContext INSTANCE = new BaseContext();
    public Context context;

    public static BaseContext get() {
        return INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static synchronized void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        INSTANCE.context = (applicationContext != null) ? applicationContext : context;
    }

    public Context context() {
        return context;
    }
}
