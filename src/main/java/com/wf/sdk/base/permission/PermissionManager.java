/*
 * Requests READ_PHONE_STATE at most once and reports back through one stored callback.
 * initPermission checks the permission; when it is denied and the first-request flag in SpUtil is
 * still set, it shows a warning dialog whose text comes from UserAgreementManager, then 20 ms
 * later makes the system request and clears the flag. The host Activity has to forward its
 * onRequestPermissionsResult here, which closes the dialog and fires the callback whether the user
 * granted or denied. The singleton instance and the static dialog field are shared across these
 * calls, and the agreement config must be loaded before any prompt text exists.
 */
package com.wf.sdk.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.wf.sdk.base.interfaces.ICommonOneResultCallBack;
import com.wf.sdk.base.permission.dialog.PermissionWarningDialog;
import com.wf.sdk.base.term.UserAgreementManager;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;

/**
 * 权限管理类
 * 负责申请 READ_PHONE_STATE 权限。
 */
public class PermissionManager {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on this
     * value, so both sides must use it.
     */
    public static final int READ_PHONE_STATE_RESULT_CODE = 3;

    private static final String TAG = PermissionManager.class.getSimpleName();
    /**
     * Static so the static helpers can create it and the instance result handler can dismiss it;
     * it is set only when the warning is shown.
     */
    private static PermissionWarningDialog mDialog;

    private ICommonOneResultCallBack callback;
    private static PermissionManager instance;

    /**
     * Lazily creates one shared instance on first call; the static helpers reach the stored
     * callback through it.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier callback. It runs when the permission is already granted, was requested
     * before, once the system prompt returns, or at once when no prompt text is loaded.
     */
    public void initPermission(Activity activity, ICommonOneResultCallBack callback) {
        this.callback = callback;
        int permission_READ_PHONE_STATE = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        LogUtil.iT(TAG, "permission_READ_PHONE_STATE=" + permission_READ_PHONE_STATE);
        // Only DENIED (-1) can lead to a prompt; granted (0) goes straight to the callback.
        if (permission_READ_PHONE_STATE == PackageManager.PERMISSION_DENIED) {   // -1
            LogUtil.iT(TAG, "READ_PHONE_STATE 未同意");
            // The flag stays true until requestReadPhoneState clears it, so later denials skip the
            // prompt and report at once.
            if (SpUtil.getFirstRequestImeiPermission(activity)) {
                LogUtil.iT(TAG, "第一次，直接申请READ_PHONE_STATE");
                preRequestPermission(activity);
            } else {
                LogUtil.iT(TAG, "已经申请过，不再申请");
                onPermissionCallBack();
            }
        } else {  // 0
            LogUtil.iT(TAG, "READ_PHONE_STATE 已同意");
            onPermissionCallBack();
        }
    }


    /**
     * 预提示用户，即将请求 READ_PHONE_STATE 权限，需点击给予权限。
     * 在20ms后调用真正的 requestReadPhoneState 方法进行系统权限弹窗。
     */
    private static void preRequestPermission(final Activity context) {
        //首次申请提示展示服务器info提示信息
        final String tip = UserAgreementManager.getInstance().getStorageAuthorityPopupsContent();
        // The text comes from the agreement config, so that config must be loaded first. Without
        // it nothing is shown or requested and the callback runs at once.
        if (tip == null) {
            LogUtil.iT(TAG, "设备权限提示内容为空，请检查配置:");
            getInstance().onPermissionCallBack();
            return;
        }
        // Creating and showing the dialog is posted to the activity's UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDialog = new PermissionWarningDialog(context);
                mDialog.show();
                // Called after show(); setTips ignores the text while the content view is still
                // unset.
                mDialog.setTips(tip);
                // The 20 ms delay lets the warning dialog appear before the system prompt covers
                // it.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestReadPhoneState(context);
                    }
                }, 20);
            }
        });
    }


    /**
     * 明确向系统请求 READ_PHONE_STATE 权限。
     * 更新 SharedPreferences 中的状态以标记已请求过权限。
     */
    private static void requestReadPhoneState(Activity activity) {

        // The flag is cleared before the request, so even a prompt that returns no result will not
        // be repeated by initPermission.
        SpUtil.setFirstRequestImeiPermission(activity, false);
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                READ_PHONE_STATE_RESULT_CODE);
    }


    /**
     * 在接收到 onRequestPermissionsResult 的回调时被触发，根据权限请求的条件来处理结果。
     * @param requestCode Activity onRequestPermissionsResult 生命周期的 requestCode
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.iT(TAG, "onRequestPermissionsResult  requestCode:" + requestCode);
        switch (requestCode) {

            case READ_PHONE_STATE_RESULT_CODE:
                LogUtil.iT(TAG, "PermissionUtil.readPhoneState ； grantResults.length=" + grantResults.length);
                // mDialog was set by preRequestPermission, so the warning stays on screen until
                // the system prompt returns.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Android returns an empty array when the request is interrupted; then no callback
                // fires here and the caller waits until initPermission runs again.
                if (grantResults.length > 0) {
                    // Granted or denied, the same callback runs; the outcome is only logged.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        LogUtil.iT(TAG, "设备信息 已经获取对应权限");
                        onPermissionCallBack();
                    } else {
                        LogUtil.iT(TAG, "设备信息 未获取到授权，弹出权限说明框");
                        onPermissionCallBack();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no callback has been given yet through initPermission.
     */
    private void onPermissionCallBack(){
        if (this.callback != null){
            callback.onResult();
        }
    }
}
