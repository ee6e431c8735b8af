/*
 * Starts an identifier SDK and reports the device's OAID, or a failure, to one AppIdsUpdater at
 * most once per getDeviceIds call. getDeviceIds clears the hasCallBack flag, initialises the SDK
 * with this object as its listener, and then either fails at once or arms a 1500 ms main-thread
 * timeout. OnSupport and the timeout both go through the two guarded callbacks, so whichever
 * reports first wins and later reports are dropped.
 */
package com.bun.miitmdid.core.a;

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
    private static final String TAG = MiitHelper.class.getSimpleName();
    private AppIdsUpdater _listener;

    private boolean hasCallBack;

    public void getDeviceIds(Context cxt) {
        // Cleared first so a result from an earlier call does not block this call's callbacks.
        hasCallBack = false;
        Log.i(TAG, "meg:init oaid   JLibrary.InitEntry");
        int nres = CallFromReflect(cxt);

        Log.i(TAG, "nres:return value: " + String.valueOf(nres));

        // Any init result other than this value fails at once, and no timeout is armed.
        if (nres != 1008614) {
            onIdsFailCallback();
        }
        else {
            // Report failure if the SDK has not called back within the timeout
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reports failure only if nothing has reported yet, for example when the SDK
                    // stays silent for the full 1500 ms.
                    if (!hasCallBack) {
                        onIdsFailCallback();
                    }
                }
            }, 1500);
        }
    }

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier counts as failure before isSupport is even read.
        if (_supplier == null) {
            onIdsFailCallback();
            return;
        }

        Log.i(TAG, "OnSupport  isSupport:" + isSupport);

        if (isSupport) {
            String oaid = _supplier.getOAID();
            // Support alone is not enough: a null or empty OAID also reports failure.
            if (!TextUtils.isEmpty(oaid)) {
                Log.i(TAG, "OnSupport  oaid:" + oaid);
                onIdsSucCallback(oaid);
            }
            else {
                onIdsFailCallback();
            }
        }
        else {
            onIdsFailCallback();
        }
    }

    private void onIdsFailCallback() {
        // First result wins; this flag is shared with onIdsSucCallback and the timeout, and
        // getDeviceIds resets it.
        if (hasCallBack) {
            return;
        }

        hasCallBack = true;
        if (_listener != null) {
            _listener.OnIdsFail();
        }
    }

    private void onIdsSucCallback(String oaid) {
        if (hasCallBack) {
            return;
        }

        hasCallBack = true;
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
        void OnIdsFail();
    }
}
