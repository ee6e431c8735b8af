/*
 * Base adapter for ad platforms: default no-op versions of the IACd calls, helpers that forward ad
 * events to a WFACdSDKListener, and a runtime-permission flow that ends in loadAcdDirectly.
 * Subclasses fill aList and tip in initPermissionInfo, call checkAndRequestPermission before
 * loading, and override loadAcdDirectly to start the real load. The flow requests only missing
 * permissions and receives the result through a callback registered with WFSDK. On denial it shows
 * a dialog that either requests again or opens the app settings page.
 */
package com.wf.sdk.adaimpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wf.sdk.WFSDK;
import com.wf.sdk.itfaces.IACd;
import com.wf.sdk.itfaces.WFACdSDKListener;
import com.wf.sdk.itfaces.WFIActivityCallback;
import com.wf.sdk.utils.WFDeviceUtil;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.view.PermissionTipsDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class WFACdAdapter implements IACd {
    private static final String TAG = WFACdAdapter.class.getSimpleName();

    private int adType;

    /**
     * Request code used for the permission request; the callback ignores results that carry any
     * other code.
     */
    protected int acdRequestCode = 2014;
    private PermissionTipsDialog tipsDialog;
    /**
     * Permissions to check; checkAndRequestPermission narrows the list to those still missing, and
     * the denial dialog re-checks that list.
     */
    protected List<String> aList = new ArrayList<String>();
    protected String tip = "必须同意允许获取手机识别码，否则无法进去游戏";
    Activity mContext;

    public WFACdAdapter() {
        WFLogUtil.iT(TAG, "Adapter 构造方法初始化");
        // Runs before any subclass field initializers, so an override here should set only
        // inherited fields such as aList and tip.
        initPermissionInfo();
    }

    @Override
    public void loadAd(int adType, int position, String placeId) {
        // The stored adType is passed to every listener callback below, so events report 0 until
        // loadAd has been called.
        this.adType = adType;
    }

    @Override
    public void loadAdBanner(ViewGroup view) {
    }

    @Override
    public void showVideo(String placeId) {
    }

    /**
     * The default always reports ready; subclasses with a real ad state need to override it.
     */
    public boolean isReady(String placeId) {
        return true;
    }

    /*******************************和 SDK 交互的listener **********************************************/

    private WFACdSDKListener acdListener;

    public WFACdSDKListener getAcdListener() {
        return acdListener;
    }

    public void setAcdListener(WFACdSDKListener acdListener) {
        this.acdListener = acdListener;
    }

    /**
     * 广告加载成功
     */
    protected void onAcdLoadSuccess(String adPlace) {
        // Each forwarding helper drops the event silently when no listener has been set.
        if (acdListener != null) {
            acdListener.onLoadSuccess(adType, adPlace);
        }
    }

    /**
     * 广告加载失败
     */
    protected void onAcdLoadFail(String adPlace, String errorMessage) {
        if (acdListener != null) {
            acdListener.onLoadFail(adType, adPlace, errorMessage);
        }
    }

    /**
     * 开始播放广告
     */
    protected void onAcdStartPlay(String adPlace) {
        if (acdListener != null) {
            acdListener.onShowAd(adType, adPlace);
        }
    }

    /**
     * 关闭广告
     */
    protected void onAcdClose(String adPlace) {
        if (acdListener != null) {
            acdListener.onCloseAd(adType, adPlace);
        }
    }

    /**
     * 播放完成广告
     */
    protected void onAcdComplete(String adPlace) {
        if (acdListener != null) {
            acdListener.onCompleteAd(adType, adPlace);
        }
    }

    /**
     * 跳过广告
     */
    protected void onAcdSkippedVideo(String adPlace) {
        if (acdListener != null) {
            acdListener.onSkippedVideo(adType, adPlace);
        }
    }

    /****************************************和权限相关的listener*******************************************************/
    protected WFIActivityCallback callback = new WFActivityCallbackAdapter() {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            WFLogUtil.iT(TAG, "广告权限回调");
            if (requestCode == acdRequestCode) {
                // Loads only when no entry is PERMISSION_DENIED; otherwise the explanation dialog
                // lists the permissions that were missing.
                if (hasAllPermissionsGranted(grantResults)) {
                    loadAcdDirectly();
                } else {
                    showPermissionDes(mContext, aList, tip);
                }
            }
        }
    };

    protected void initPermissionInfo() {

    }

    @SuppressLint("NewApi")
    protected void checkAndRequestPermission(Activity activity) {
        mContext = activity;
        int targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
        // Runtime permissions apply only when both the device and the app's target SDK are at
        // Android M (API 23) or later; otherwise loading starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            List<String> lackedPermission = new ArrayList<String>();
            for (String permission : aList) {
                if (!(mContext
                        .checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)) {
                    lackedPermission.add(permission);
                }
            }
            // Replacing aList means later checks, and any later call of this method, consider only
            // the permissions missing now.
            aList = lackedPermission;
            WFLogUtil.iT(TAG, "lackedPermission.size=" + lackedPermission.size());

            // 所有权限都已授予则直接加载广告
            if (lackedPermission.size() == 0) {
                loadAcdDirectly();
            } else {
                // Registering the callback routes the activity's permission result back here
                // through WFSDK.
                WFSDK.getInstance().setActivityCallback(callback);

                // 请求权限方法
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                //结果回调到 callback 的 onRequestPermissionsResult
                mContext.requestPermissions(requestPermissions, acdRequestCode);
            }
        } else {
            loadAcdDirectly();
        }
    }

    /**
     * 加载广告
     * 请在此方法里调用广告加载方法
     */
    @Override
    public void loadAcdDirectly() {
    }


    /**
     * An empty array has no denied entry and so counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showPermissionDes(final Activity mContext, final List<String> listPermission, final String tipText) {
        // The dialog work is posted through WFSDK.runOnMainThread because views must be created on
        // the UI thread.
        WFSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                WFLogUtil.iT(TAG, "弹出权限说明框");
                tipsDialog = new PermissionTipsDialog(mContext);
                tipsDialog.show();
                tipsDialog.setPermissionDes(tipText);
                tipsDialog.setDialogListener(new PermissionTipsDialog.IDialogListener() {

                    @Override
                    public void rightClick(View view) {
                        WFLogUtil.iT(TAG, "继续游戏");

                        List<Integer> list = new ArrayList<>();

                        for (String permission : listPermission) {
                            list.add(mContext.checkSelfPermission(permission));
                        }

                        // Continue loads only once every listed permission is granted, e.g. after
                        // the user enabled them in settings; otherwise the tip is shown as a toast
                        // and the dialog stays open.
                        if (list.contains(PackageManager.PERMISSION_DENIED)) {
                            Toast.makeText(mContext, tipText, Toast.LENGTH_LONG).show();
                        } else {
                            tipsDialog.cancel();
                            loadAcdDirectly();
                        }

                    }

                    @Override
                    public void leftClick(View view) {
                        List<Boolean> list = new ArrayList<>();

                        for (String permission : listPermission) {
                            list.add(mContext.shouldShowRequestPermissionRationale(permission));
                        }

                        WFLogUtil.iT(TAG, "进入权限设置页 list =" + list.toString());

                        // shouldShowRequestPermissionRationale  如果是第一次弹出权限请求则返回 false ，如果权限被拒绝，则返回 true
                        if (list.contains(true)) {
                            // Any permission that still qualifies for a rationale means the system
                            // dialog can be shown again, so the request restarts; otherwise the
                            // app's settings page opens and the dialog stays showing.
                            tipsDialog.cancel();
                            checkAndRequestPermission(mContext);
                        } else {
                            WFDeviceUtil.getAppDetailSettingIntent(mContext);
                        }


                    }
                });

            }
        });

    }

}
