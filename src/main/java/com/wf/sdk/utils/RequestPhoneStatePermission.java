/*
 * Decides whether to run PermissionManager's permission flow at startup, and tells the caller once
 * it ends. The flow runs only when the "OpenPermission" config is 1, the M check passes and
 * READ_PHONE_STATE is not yet granted. In that case the adapter is registered with CnSdkImpl so
 * system permission results are relayed to PermissionManager, and the caller is notified from
 * PermissionManager's callback. Otherwise the caller's callback fires synchronously inside
 * initPermission.
 */
package com.wf.sdk.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import com.wf.sdk.adapter.ActivityCallbackAdapter;
import com.wf.sdk.base.interfaces.ICommonOneResultCallBack;
import com.wf.sdk.base.permission.PermissionManager;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.internal.CnSdkImpl;

public class RequestPhoneStatePermission {
    private static final String TAG = RequestPhoneStatePermission.class.getSimpleName();
    private ICommonOneResultCallBack mRequestPermissionResult;

    public void initPermission(Activity mActivity, ICommonOneResultCallBack mRequestPermissionResult) {
        this.mRequestPermissionResult = mRequestPermissionResult;
        ApplicationInfo apkinfo = mActivity.getApplicationInfo();
        int chSDK = apkinfo.targetSdkVersion;
        // All three conditions must hold; e.g. OpenPermission 0 skips the flow even when
        // READ_PHONE_STATE is missing.
        boolean needPermission = CnSdkImpl.getInstance().getIntConfig("OpenPermission") == 1
                && CommonUtils.sdkVersionBiggerThanM(mActivity)
                && !CommonUtils.isGranted(mActivity, android.Manifest.permission.READ_PHONE_STATE);
        LogUtil.iT(TAG, "needPermission:" + needPermission);
        if (needPermission) {
            // Registered before the flow starts so the permission results it triggers come back
            // through mActivityCallbackAdapter.
            CnSdkImpl.getInstance().setActivityCallback(mActivityCallbackAdapter);
            PermissionManager.getInstance().initPermission(mActivity,
                    new ICommonOneResultCallBack() {
                        @Override
                        public void onResult() {
                            onRequestEnd();
                        }
                    }
            );
        } else {
            onRequestEnd();
        }
    }

    /**
     * Null-safe, so a null callback passed to initPermission simply ends the flow silently.
     */
    private void onRequestEnd() {
        if (mRequestPermissionResult != null) {
            mRequestPermissionResult.onResult();
        }
    }

    ActivityCallbackAdapter mActivityCallbackAdapter = new ActivityCallbackAdapter() {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            LogUtil.iT(TAG, "requestCode:" + requestCode + ",permissions:" + permissions + ",grantResults:" + grantResults);
            // Passes every result through unfiltered; PermissionManager decides what the request
            // code means.
            PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    };
}
