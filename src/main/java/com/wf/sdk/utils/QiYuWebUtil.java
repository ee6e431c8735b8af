/*
 * Opens a web view dialog and handles its runtime permission requests and activity results through
 * one process-wide instance. showDialog registers activityCallBack with CnSdkImpl. That adapter
 * forwards activity results to the dialog while it is showing, and turns permission results into
 * onGranted or onDenied. reQuestAndCheck stores the caller's callback in a shared field, so each
 * call replaces the listener of any earlier call that has not finished. Every callback is posted
 * to the main looper. urlJoinParam separately builds a query string from app, channel, device,
 * user and role values.
 */
package com.wf.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wf.sdk.adapter.ActivityCallbackAdapter;
import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.constants.ActivityRequestCode;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.dialog.QiYuWebViewDialog;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IPermissionCallBack;
import com.wf.sdk.model.UserRoleInfo;

public class QiYuWebUtil {
    private static final String TAG = QiYuWebUtil.class.getSimpleName();
    public static String CAMERA = Manifest.permission.CAMERA;
    public static String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Joined with a permission name to form the key under which SpUtil records whether that
     * permission has been requested before, e.g. "first_" + CAMERA.
     */
    public static String SP_KEY_PRE = "first_";
    /**
     * Created on the first getInstance call and kept for the life of the process; dialog and
     * permissionCallBack live on it.
     */
    private static QiYuWebUtil instance;
    /**
     * Dialog from the latest showDialog call; activityCallBack passes activity results to it only
     * while it is showing.
     */
    private QiYuWebViewDialog dialog;
    /**
     * Listener of the most recent reQuestAndCheck; read by onGranted and onDenied whenever they
     * run, including for permission results that arrive later.
     */
    private IPermissionCallBack permissionCallBack;

    public static QiYuWebUtil getInstance() {
        if (instance == null) {
            instance = new QiYuWebUtil();
        }
        return instance;
    }

    public void showDialog(Activity activity, String url) {
        // Registered before the dialog is shown, so results of activities or permission prompts
        // started from the dialog reach activityCallBack.
        CnSdkImpl.getInstance().setActivityCallback(activityCallBack);
        dialog = new QiYuWebViewDialog(activity, url);
        dialog.show();
    }

    /**
     * Decides on the main thread: below the M check it grants at once; if already granted it
     * grants; if denied it prompts only when canRequest allows, otherwise it reports denied.
     * Outcomes are posted again, so the listener is never called inside this method.
     */
    public void reQuestAndCheck(final Activity context, final String permission, IPermissionCallBack permissionCallBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Assigned inside the posted runnable, so the shared listener changes only when
                // this runnable runs.
                QiYuWebUtil.this.permissionCallBack = permissionCallBack;
                if (CommonUtils.sdkVersionBiggerThanM(context)) {
                    if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        // False means this is not the first request and the system gives no
                        // rationale flag, so no prompt is shown and the caller hears denied at
                        // once.
                        if (canRequest(context, permission)) {
                            requestPermission(context, permission);
                        } else {
                            onDenied();
                        }
                    } else {
                        onGranted();
                    }
                } else {
                    onGranted();
                }
            }
        });
    }

    //已获取权限 可以使用
    private void onGranted() {
        // Posting defers the listener to a later main-loop turn, even when this is already called
        // on the main thread; onDenied does the same.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (permissionCallBack != null) {
                    permissionCallBack.onGranted();
                }
            }
        });
    }

    private void onDenied() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (permissionCallBack != null) {
                    permissionCallBack.onDenied();
                }
            }
        });
    }

    private void requestPermission(Activity context, String permission) {
        // Marks the permission as already asked before prompting, so the next canRequest checks
        // shouldShowRequestPermissionRationale instead of returning true.
        SpUtil.setFirstRequestPermission(context, SP_KEY_PRE + permission, false);
        // Request code ActivityRequestCode.PERMISSION must match the check in onRequestPermissionsResult below, or the
        // result is ignored.
        context.requestPermissions(new String[]{permission}, ActivityRequestCode.PERMISSION);
    }

    /**
     * Trace: first request gives true. Later requests give true when the rationale flag is set and
     * false when it is not.
     */
    private boolean canRequest(Activity context, String permission) {
        if (SpUtil.getFirstRequestPermission(context, SP_KEY_PRE + permission)) {
            //第一次申请
            return true;
        } else {
            //不是第一次申请
            //是否弹出提示
            boolean shouldShow = context.shouldShowRequestPermissionRationale(permission);
            LogUtil.iT(TAG, "shouldShowRequestPermissionRationale = " + shouldShow);
            if (shouldShow) {
                LogUtil.iT(TAG, "非第一次，弹窗申请:" + permission);
                return true;
            } else {
                LogUtil.iT(TAG, "拒绝不再提示:" + permission);
                return false;
            }
        }
    }

    /**
     * Separator rule: "page" becomes "page?appId=…", "page?a=1" becomes "page?a=1&appId=…", and
     * "page?" or "page?a=1&" take appId directly. Only model, role name and server name are passed
     * through Uri.encode; the other values are appended as returned.
     */
    public static String urlJoinParam(Context context, String url, UserRoleInfo roleInfo) {
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?")) {
            builder.append("?");
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            builder.append("&");
        }
        builder.append("appId=").append(CnSdkImpl.getInstance().getSdkAppId());
        builder.append("&appChildId=").append(CnSdkImpl.getInstance().getSubSdkAppId());
        builder.append("&channelId=").append(CnSdkImpl.getInstance().getCurrChannel());

        builder.append("&model=").append(Uri.encode(DeviceInfoUtil.getMobileBrand() + "_" + DeviceInfoUtil.getMobileModel()));
        builder.append("&versionName=").append(DeviceInfoUtil.getVersionName(context));
        builder.append("&osVersion=").append("Android" + DeviceInfoUtil.getOsVersionName());
        builder.append("&netType=").append(DeviceInfoUtil.getNetType(context));
        String userId = BaseLibManager.getInstance().getUserId(context);
        // userId is left out when it is empty or the literal "unknown".
        if (!"unknown".equals(userId) && !TextUtils.isEmpty(userId)) {
            builder.append("&userId=").append(userId);
        }

        // Role and server fields are added only when roleInfo is non-null.
        if (roleInfo != null) {
            builder.append("&roleId=").append(roleInfo.getRoleId());
            builder.append("&roleName=").append(Uri.encode(roleInfo.getRoleName()));

            builder.append("&serverId=").append(roleInfo.getServerId());
            builder.append("&serverName=").append(Uri.encode(roleInfo.getServerName()));
        }

        return builder.toString();
    }

    private ActivityCallbackAdapter activityCallBack = new ActivityCallbackAdapter() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            LogUtil.iT(TAG, "onActivityResult");
            if (dialog != null && dialog.isShowing()) {
                dialog.onActivityResult(requestCode, resultCode, data);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            LogUtil.iT(TAG, "onRequestPermissionsResult requestCode:" + requestCode);
            // An empty grantResults, which Android gives for a cancelled request, fires neither
            // callback. Only the first entry is read because requestPermission asks for one
            // permission at a time.
            if (requestCode == ActivityRequestCode.PERMISSION && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.iT(TAG, "权限 已获取");
                    onGranted();
                } else {
                    LogUtil.iT(TAG, "权限 已拒绝");
                    onDenied();
                }
            }
        }
    };
}
