/*
 * Handles the READ_PHONE_STATE permission during SDK initialization. Its paths lead to
 * WFSDK.onInitRequestPermissonResult, either directly or, after the explanation dialog, when an
 * activity is next created. initPersion registers ActivityCallbackAdapter so the system's
 * permission result comes back through it, then chooses between reporting at once, requesting the
 * permission, or showing the dialog. Whether the permission was ever requested is kept in shared
 * preferences under FirstRequestReadPhoneStateKey. The static tipsDialog and
 * checkPermissionFromDialog fields are shared between the result handler and the dialog helpers.
 */
package com.wf.sdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.wf.sdk.WFSDK;
import com.wf.sdk.adaimpl.WFActivityCallbackAdapter;
import com.wf.sdk.itfaces.WFIDialogListener;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.view.PermissionTipsDialog;

public class WFPermissionUtil {
    /**
     * Request codes. Only readPhoneState is used in this class, both for requestPermissions and
     * for the check in the result handler.
     */
    public static  final int initType = 1;//初始化的时候
    public static final int WRITESavePhoto = 10001;//保存图片
    public static final int WRITE = 2;
    public static final int readPhoneState = 3;
    public static final int requestCodeWriteScreenshots = 22;
    /**
     * When true, a denial in the result handler is ignored: no dialog is shown and no result is
     * reported.
     */
    static boolean checkPermissionFromDialog;
    static final String TAG = WFPermissionUtil.class.getSimpleName();
    /**
     * This key is shared with WFPermissionUtilForH5, so a request made by either class counts as
     * the first request for both.
     */
    public static String FirstRequestReadPhoneStateKey = "isFirstRequestReadPhoneState";
    static PermissionTipsDialog tipsDialog;

    static WFActivityCallbackAdapter ActivityCallbackAdapter = new WFActivityCallbackAdapter() {

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            WFLogUtil.iT(TAG, "requestCode:" + requestCode);
            for (int i = 0; i < grantResults.length; i++) {
                WFLogUtil.iT(TAG, "permissions:" + i + "==" + permissions[i] + "grantResult" + i + "==" + grantResults[i]);
            }

            if (requestCode == readPhoneState) {
                WFLogUtil.iT(TAG, "PermissionUtil.readPhoneState ； grantResults.length=" + grantResults.length);
                // An empty grantResults array gets no handling, so initialization is not reported
                // from this callback in that case.
                if (grantResults.length > 0) {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        WFLogUtil.iT(TAG, "设备信息 已经获取对应权限");
                        cancleDialog();
                        WFSDK.getInstance().onInitRequestPermissonResult(new WFInitResult());
                    } else {
                        WFLogUtil.iT(TAG, "设备信息 未获取到授权，弹出权限说明框");
                        if(checkPermissionFromDialog){
                            return;
                        }
                        // With ForceOpenPersion set to 1, a denial shows the settings prompt. Any
                        // other value lets initialization continue without the permission.
                        if(WFSDK.getInstance().getSDKParams().getInt("ForceOpenPersion")==1){
                            showPermissionDes(WFSDK.getInstance().getContext());
                        }else{
                            WFSDK.getInstance().onInitRequestPermissonResult(new WFInitResult());
                        }
                    }
                }
            }
        }


    };

    @SuppressLint("NewApi")
    public static void initPersion(Activity context) {

        WFSDK.getInstance().setActivityCallback(ActivityCallbackAdapter);

        // Runtime permissions begin at API 23. Below that, permissions are granted at install, so
        // the result is reported at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WFSDK.getInstance().onInitRequestPermissonResult(new WFInitResult());
            return;
        }

        int permission_READ_PHONE_STATE = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        WFLogUtil.iT(TAG ,"permission_READ_PHONE_STATE="+permission_READ_PHONE_STATE);
        if (permission_READ_PHONE_STATE == PackageManager.PERMISSION_DENIED) {
            WFLogUtil.iT(TAG,"READ_PHONE_STATE 未同意");
            //第一次可以直接申请
            boolean isFirstRequestRead = WFSPUtil.getBoolean(context,FirstRequestReadPhoneStateKey,true);

            // The preference defaults to true, so on a device that never asked, the permission is
            // requested directly without consulting the rationale flag.
            if(isFirstRequestRead){
                WFLogUtil.iT(TAG ,"第一次，直接申请READ_PHONE_STATE");
                requestReadPhoneState(context);
                return;
            }
            //用户拒绝以后，且没有没有勾选不再提示的，再次申请
            boolean shouldShowRequestPermissionRationale = context.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
            // The rationale flag is false both before any request and after "don't ask again".
            // That is why the first-request flag must be checked before this.
            if(shouldShowRequestPermissionRationale){
                WFLogUtil.iT(TAG,"被拒绝，而且没有点击不再提示的");
                requestReadPhoneState(context);
            }else{
                WFLogUtil.iT(TAG,"被拒绝，且点击不再提示的");
                if(WFSDK.getInstance().getSDKParams().getInt("ForceOpenPersion")==1){
                    showPermissionDes(context);
                }else{
                    WFSDK.getInstance().onInitRequestPermissonResult(new WFInitResult());
                }
            }

        } else {
            WFLogUtil.iT(TAG, "READ_PHONE_STATE 已同意");
            WFSDK.getInstance().onInitRequestPermissonResult(new WFInitResult());
        }
    }

    @SuppressLint("NewApi")
    static void requestReadPhoneState(Activity context) {
        // The flag is cleared before the request, so a later call goes through the rationale check
        // even if this request is never answered.
        WFSPUtil.setBoolean(context,FirstRequestReadPhoneStateKey,false);
        context.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, readPhoneState);
    }


    private static void cancleDialog() {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            WFSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    tipsDialog.cancel();
                }

            });
        }
    }

    private static void showPermissionDes(final Activity mContext) {
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                tipsDialog = new PermissionTipsDialog(mContext);

                tipsDialog.show();

                tipsDialog.setContent();
                tipsDialog.setListener(new WFIDialogListener() {
                    @Override
                    public void clickConfirm() {
                        //跳转对应设置界面
                        show();
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                // The next activity creation reports the init result. Pressing cancel in the
                // dialog does nothing, so no result is reported on that path.
                WFSDK.getInstance().setActivityCallback(new WFActivityCallbackAdapter() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        WFSDK.getInstance().onInitRequestPermissonResult(new WFInitResult());
                    }
                });

            }


            /**
             * 跳转设置页面
             */
            private void show() {
                // Opens this app's details page in system settings, where the permission can be
                // granted by hand. FLAG_ACTIVITY_NEW_TASK is added to the intent.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        });
    }



}
