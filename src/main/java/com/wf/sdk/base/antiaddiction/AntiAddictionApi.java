/*
 * Entry point for the anti-addiction features. initAnti and cancelAnti pass through to the
 * AntiAddictionUtil singleton, which starts and stops its task. showAntiVerifiedDialog records an
 * analytics event and then opens a new verification dialog on every call. showAntiTipDialog goes
 * through AntiOneBtTipsDialog.showDialog, which reuses an open dialog instead of stacking a second
 * one.
 */
package com.wf.sdk.base.antiaddiction;

import android.app.Activity;

import com.wf.sdk.base.analytics.AnalyticsDataApi;
import com.wf.sdk.base.analytics.constants.EventType;
import com.wf.sdk.base.antiaddiction.dialog.AntiOneBtTipsDialog;
import com.wf.sdk.base.antiaddiction.dialog.AntiVerifyDialog;
import com.wf.sdk.base.antiaddiction.interfaces.IAntiHeartBeatCallback;
import com.wf.sdk.base.antiaddiction.interfaces.IAntiTipCallback;
import com.wf.sdk.base.antiaddiction.interfaces.IVerifyCallback;
import com.wf.sdk.base.antiaddiction.internal.AntiAddictionUtil;
import com.wf.sdk.base.antiaddiction.model.AntiAddiction;
import com.wf.sdk.base.antiaddiction.model.AntiInitBean;
import com.wf.sdk.base.antiaddiction.model.AntiVerifyBean;
import com.wf.sdk.base.utils.LogUtil;

public class AntiAddictionApi {
    private static final String TAG = AntiAddictionApi.class.getSimpleName();


    private static AntiAddictionApi sInstance;

    public static AntiAddictionApi getInstance() {

        if (null == sInstance) {
            sInstance = new AntiAddictionApi();
        }
        return sInstance;
    }

    /**
     * 初始化防沉迷界面
     */
    public void initAnti(Activity activity, AntiInitBean antiInitBean, IAntiHeartBeatCallback callback) {
        AntiAddictionUtil.getInstance().init(activity, antiInitBean, callback);
    }

    /**
     * 取消防沉迷
     */
    public void cancelAnti() {
        AntiAddictionUtil.getInstance().stopTask();
    }

    /**
     * 防沉迷认证界面
     */
    public void showAntiVerifiedDialog(Activity activity, AntiVerifyBean antiVerifyBean, IVerifyCallback verifyCallback) {
        // 防沉迷认证界面展示事件
        AnalyticsDataApi.submitEvent(EventType.TYPE_REAL_NAME_VIEW_SHOW);
        // No existing instance is checked, so two calls show two verification dialogs.
        AntiVerifyDialog antiVerifyDialog = new AntiVerifyDialog(activity, antiVerifyBean, verifyCallback);
        antiVerifyDialog.show();
    }

    /**
     * 温馨提示弹窗
     */
    public void showAntiTipDialog(Activity activity, AntiAddiction antiAddiction, IAntiTipCallback antiListener) {
        LogUtil.iT(TAG, "showAntiTipDialog");
        // If a tip dialog is already showing, its text and callback are replaced. If one exists
        // but is not showing, the call does nothing.
        AntiOneBtTipsDialog.showDialog(activity, antiAddiction, antiListener);
    }

    /**
     * 防沉迷开关，固定开启
     */
    public boolean getAntiAddictionSwitch() {
        // The result is fixed at true; no configuration is read.
        boolean isSwitch = true;

        return isSwitch;
    }

}
