/*
 * Fetches the device OAID through MdidSdkHelper and hands the listener at most one result per
 * getDeviceIds call: the OAID itself, or OAID_NONSUPPORT, OAID_EMPTY or OAID_TIME_OUT.
 * getDeviceIds starts the SDK. Only the return code 1008614 leads to waiting; any other code
 * reports OAID_NONSUPPORT at once. After 1008614, the SDK's OnSupport callback races a main-looper
 * timeout to call onFinish, and the hasCallBack flag lets only the first one through.
 */
package com.wf.miitmdid.core.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    /**
     * 回调
     */
    public interface AppIdsUpdater {
        void onIdsAvalid(String oaId);

        void onIdsFail();
    }

    private static final String TAG = MiitHelper.class.getSimpleName();
    private AppIdsUpdater listener;
    /**
     * Set by the first onFinish call and cleared at the start of each getDeviceIds; the pending
     * timeout reads it to see whether OnSupport has already answered.
     */
    private boolean hasCallBack;

    public static final String OAID_NONSUPPORT = "oaid_nonsupport";
    public static final String OAID_EMPTY = "oaid_empty";
    public static final String OAID_TIME_OUT = "oaid_time_out";
    /**
     * The value is in milliseconds, as postDelayed expects: 4 * 1000 = 4000, a four-second wait.
     */
    public final int TIME_OUT_SEC = 4*1000;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    /** getDeviceIds
     * 初始化 oaid 库
     */
    public void getDeviceIds(Context context) {
        hasCallBack = false; // 每次加载sdk，都是一个全新的初始化流程，需要重新设置为false
        int code;
        Log.i(TAG, "meg:init oaid   JLibrary.InitEntry");

        //方法1. 通过反射调用
        code = callFromReflect(context);

        Log.i(TAG, "获取oaid返回 code:" + code);
        // Example: a return of 1008614 posts the timeout and leaves the answer to OnSupport, while
        // any other return value ends the call with OAID_NONSUPPORT.
        switch (code) {
            case 1008614:
                // 结果稍后通过 OnSupport 回调返回，超时仍未回调则按超时处理
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!hasCallBack) {
                            Log.i(TAG, " oaid获取超时 oaid_time_out:");
                            onFinish(OAID_TIME_OUT);
                        }
                    }
                }, TIME_OUT_SEC);
                break;

            default:
                Log.i(TAG, " oaid获取失败 oaid_nonsupport:");
                onFinish(OAID_NONSUPPORT);
                break;
        }
    }

    //方法1. 通过反射调用
    private int callFromReflect(Context context) {
        // Passes this object as the listener, so the SDK's answer arrives in OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    //方法2. 直接调用
    private int directCall(Context context) {
        MdidSdk mdidSdk = new MdidSdk();
        int errCode = mdidSdk.InitSdk(context, this);
        return errCode;
    }


    //接收获取到的ID值及支持情况的回调
    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier and isSupport == false both count as an unsupported device.
        if (supplier == null || !isSupport) {
            //不支持的设备厂商
            Log.i(TAG, "不支持获取oaId oaid_nonsupport:");
            onFinish(OAID_NONSUPPORT);
            return;
        }

        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        String text = builder.toString();
        Log.i(TAG, "获取oaId text:" + text);

        // TextUtils.isEmpty is true for both null and an empty string, so either value is reported
        // as OAID_EMPTY and not passed on.
        if (!TextUtils.isEmpty(oaid)) {
            Log.i(TAG, "oaid获取成功:" + oaid);
            onFinish(oaid);
        } else {
            Log.i(TAG, "oaid获取到的值为空 oaid_empty:" + oaid);
            onFinish(OAID_EMPTY);
        }

    }

    /**
     * Later calls, such as a timeout firing after OnSupport has answered, return here without
     * notifying anyone. The flag is set even when listener is null, so in that case the result is
     * dropped.
     */
    private void onFinish(String oaId) {
        if (hasCallBack) {
            return;
        }

        hasCallBack = true;
        if (listener != null) {
            listener.onIdsAvalid(oaId);
        }
    }
}
