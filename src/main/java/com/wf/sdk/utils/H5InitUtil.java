/*
 * Runs the startup sequence as a chain of callbacks: phone-state permission request, then OAID
 * lookup, then the init data request, then the update check, and finally the caller's callback.
 * Each step starts only from the previous step's completion callback, so the order is fixed, and a
 * step that never calls back stops the chain. The caller's callback is held on the singleton.
 */
package com.wf.sdk.utils;

import android.app.Activity;

import com.wf.sdk.base.init.InitManager;
import com.wf.sdk.base.init.interfaces.IInitDataCallBack;
import com.wf.sdk.base.init.model.InitResponseData;
import com.wf.sdk.base.interfaces.ICommonOneResultCallBack;
import com.wf.sdk.base.update.UpdateApi;
import com.wf.sdk.base.update.callback.UpdateCallback;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.itfaces.ICommonResultCallBack;

public class H5InitUtil {

    private static final String TAG = H5InitUtil.class.getSimpleName();

    public static final int READ_PHONE_STATE = 3;

    /**
     * Created lazily on the first getInstance call.
     */
    private static H5InitUtil instance;

    private ICommonResultCallBack commonResultCallBack;


    public static H5InitUtil getInstance() {
        if (instance == null) {
            instance = new H5InitUtil();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(final Activity context, ICommonResultCallBack commonResultCallBack) {
        // Stored on the singleton, so a second init call replaces the callback the first one would
        // have received.
        this.commonResultCallBack = commonResultCallBack;

        RequestPhoneStatePermission requestPhoneStatePermission = new RequestPhoneStatePermission();
        requestPhoneStatePermission.initPermission(context, new ICommonOneResultCallBack() {
            @Override
            public void onResult() {
                // This callback carries no grant flag, so the chain moves on to the OAID step
                // whatever the permission outcome.
                onInitOaId(context);
            }
        });
    }

    private void onInitOaId(final Activity context) {
        LogUtil.iT(TAG, "onInitOaid");
        InitUtil.initOaid(context, new ICommonResultCallBack() {
            @Override
            public void onResult() {
                // Called only after InitUtil has cached an OAID or its failure marker.
                initData(context);
            }
        });
    }

    private void initData(final Activity context) {
        InitManager.getInstance().initData(context, new IInitDataCallBack() {
            @Override
            public void onSuccess(InitResponseData data) {
                checkUpdate(context);
            }
        });
    }

    private void checkUpdate(Activity context) {
        UpdateApi.getInstance().checkUpdateWhenInit(context, new UpdateCallback() {
            @Override
            public void onContinue() {
                // Reached only when the update check lets the game continue; a null callback ends
                // the chain with no call.
                if (commonResultCallBack != null) {
                    commonResultCallBack.onResult();
                }
            }
        });
    }

}
