/*
 * Android implementation of Connector: log writes debug-level logcat entries, and isConnected asks
 * the system connectivity service whether the active network is connected. One shared instance is
 * built lazily under INSTANCE_LOCK, and the constructor keeps the application context whenever one
 * is returned.
 */
package com.huawei.game.common.https.connector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 安卓系统connector，实现日志打印和网络检查
 */
public class AndroidConnector implements Connector {

    public static final Object INSTANCE_LOCK = new Object();

    public static AndroidConnector instance;

    public final Context context;

    /**
     * 构造方法
     *
     * @param context context
     */
    public AndroidConnector(Context context) {
        // Keeping the application context keeps the long-lived shared instance from holding a
        // shorter-lived context; the given context is used only when no application context comes
        // back.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    /**
     * 单例模式
     *
     * @param context context
     * @return AndroidConnector
     */
    public static AndroidConnector getInstance(Context context) {
        // Only the first call's context is used; later calls get the same instance whatever
        // context they pass.
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                instance = new AndroidConnector(context);
            }
            return instance;
        }
    }

    @Override
    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public boolean isConnected() {
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // A null active network and one that is not connected both give false, as do a
                // missing context or a missing service below.
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        }
        return false;
    }


}
