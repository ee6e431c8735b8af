/*
 * Runs the same READ_PHONE_STATE flow as WFPermissionUtil, reusing its first-request preference
 * key and readPhoneState request code. Each path that would report the init result there calls
 * getOaid here instead. getOaid collects device identifiers on a background thread when
 * WFCacheUtil reports no earlier OAID init, then calls WFUpdateAppUtil.checkUpdate; otherwise it
 * calls checkUpdate directly. The static tipsDialog and checkPermissionFromDialog here are
 * separate from WFPermissionUtil's fields of the same name.
 */
package com.wf.sdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.wf.sdk.WFSDK;
import com.wf.sdk.adaimpl.WFActivityCallbackAdapter;
import com.wf.sdk.itfaces.WFIDialogListener;
import com.wf.sdk.utils.fileutil.WFCacheUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.view.PermissionTipsDialog;

@SuppressLint("NewApi")
public class WFPermissionUtilForH5 {
    static boolean checkPermissionFromDialog;
    static final String TAG = WFPermissionUtilForH5.class.getSimpleName();
    static PermissionTipsDialog tipsDialog;

    /**
     * Registered by initPersion. On a grant it closes any explanation dialog and moves on to
     * getOaid. On a denial it shows the settings prompt only when ForceOpenPersion is 1, and
     * otherwise calls getOaid.
     */
    static WFActivityCallbackAdapter ActivityCallbackAdapter = new WFActivityCallbackAdapter() {

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            WFLogUtil.iT(TAG, "requestCode:" + requestCode);
            for (int i = 0; i < grantResults.length; i++) {
                WFLogUtil.iT(TAG, "permissions:" + i + "==" + permissions[i] + "grantResult" + i + "==" + grantResults[i]);
            }

            if (requestCode == WFPermissionUtil.readPhoneState) {
                WFLogUtil.iT(TAG, "PermissionUtil.readPhoneState ； grantResults.length=" + grantResults.length);
                if (grantResults.length > 0) {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        WFLogUtil.iT(TAG, "设备信息 已经获取对应权限");
                        cancleDialog();

                        getOaid(WFSDK.getInstance().getContext());
                    } else {
                        WFLogUtil.iT(TAG, "设备信息 未获取到授权，弹出权限说明框");
                        // When this flag is set, a denial stops here with no dialog and no
                        // getOaid, so the update check is not reached from this callback.
                        if(checkPermissionFromDialog){
                            return;
                        }
                        if(WFSDK.getInstance().getSDKParams().getInt("ForceOpenPersion")==1){
                            showPermissionDes(WFSDK.getInstance().getContext());
                        }else{
                            getOaid(WFSDK.getInstance().getContext());
                        }

                    }
                }
            }
        }


    };



    @SuppressLint("NewApi")
    public static void initPersion(Activity context) {

        WFSDK.getInstance().setActivityCallback(ActivityCallbackAdapter);
        // Below API 23 permissions are granted at install, so identifier collection starts
        // immediately.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            getOaid(context);
            return;
        }
        int permission_READ_PHONE_STATE = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        WFLogUtil.iT(TAG ,"permission_READ_PHONE_STATE="+permission_READ_PHONE_STATE);
        if (permission_READ_PHONE_STATE == PackageManager.PERMISSION_DENIED) {
            WFLogUtil.iT(TAG,"READ_PHONE_STATE 未同意");
            //第一次可以直接申请
            boolean isFirstRequestRead = WFSPUtil.getBoolean(context, WFPermissionUtil.FirstRequestReadPhoneStateKey,true);

            // This is the same preference key WFPermissionUtil uses, so a request made by either
            // class makes this branch skip the direct first request.
            if(isFirstRequestRead){
                WFLogUtil.iT(TAG ,"第一次，直接申请READ_PHONE_STATE");
                requestReadPhoneState(context);
                return;
            }
            //用户拒绝以后，且没有没有勾选不再提示的，再次申请
            boolean shouldShowRequestPermissionRationale = context.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
            // The rationale flag is false both before the first request and after "don't ask
            // again", which is why the first-request flag is tested first.
            if(shouldShowRequestPermissionRationale){
                WFLogUtil.iT(TAG,"被拒绝，而且没有点击不再提示的");
                requestReadPhoneState(context);
            }else{
                WFLogUtil.iT(TAG,"被拒绝，且点击不再提示的");
                if(WFSDK.getInstance().getSDKParams().getInt("ForceOpenPersion")==1){
                    showPermissionDes(context);
                }else{
                    getOaid(context);
                }
            }

        } else {
            WFLogUtil.iT(TAG, "READ_PHONE_STATE 已同意");
            getOaid(context);
        }
    }


    static void requestReadPhoneState(Activity context) {
        // The flag is cleared before asking, so the next initPersion goes through the rationale
        // check even if this request is never answered.
        WFSPUtil.setBoolean(context,WFPermissionUtil.FirstRequestReadPhoneStateKey,false);
        context.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, WFPermissionUtil.readPhoneState);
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
                // Replaces any earlier dialog held in the static field. cancleDialog later closes
                // whichever dialog is stored here when the permission is granted.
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
                // The next activity creation triggers getOaid. Pressing cancel in the dialog
                // triggers nothing, so that path never reaches the update check.
                WFSDK.getInstance().setActivityCallback(new WFActivityCallbackAdapter() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        getOaid(WFSDK.getInstance().getContext());
                    }
                });

            }


            /**
             * 跳转设置页面
             */
            private void show() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        });

    }

    /**
     * Runs the update check in both branches. When identifiers must be collected, checkUpdate runs
     * on the new background thread rather than the caller's thread.
     */
    static void getOaid(final Context context){
        WFLogUtil.iT(TAG ,"onInitRequestPermissonResult");
        if(!WFCacheUtil.oaidInit(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    IdentifierManager.init(context);
                    IdentifierManager.getDeviceIds(context);

                    try {
                        // Waits 300 ms after getDeviceIds before recording the request time and
                        // checking for updates. An interrupt only prints the stack trace, and the
                        // thread carries on.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    WFCacheUtil.setOaidReqTime();
                    WFUpdateAppUtil.checkUpdate();

                }}).start();
        }else{
            WFUpdateAppUtil.checkUpdate();
        }
    }
}
