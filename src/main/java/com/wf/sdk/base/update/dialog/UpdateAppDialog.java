/*
 * Runs the forced update prompt opened by UpdateApi, using the apkUrl from ForceUpdateConfig. It
 * fills the shared update layout, and a button tap then sends the player down the Tap path, to an
 * in-app download, or to the browser. showDownloadProgress switches between the button row and the
 * progress row and sets the matching text. The DownloadClient callbacks fill the progress bar and
 * switch the layout back on failure or install. Showing the dialog sends an analytics event and
 * notifies UpdateApi so its ForceUpdateCallback learns the prompt appeared.
 */
package com.wf.sdk.base.update.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.AnalyticsDataApi;
import com.wf.sdk.base.analytics.constants.EventType;
import com.wf.sdk.base.analytics.model.EventOtherInfo;
import com.wf.sdk.base.dialog.BaseDialog;
import com.wf.sdk.base.dialog.TipsDialog;
import com.wf.sdk.base.init.model.ForceUpdateConfig;
import com.wf.sdk.base.update.UpdateApi;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.base.utils.TapGameUtil;
import com.wf.sdk.download.DownloadClient;
import com.wf.sdk.download.callback.DownloadCallback;

import java.io.File;

/**
 * 更新对话框
 *
 */
public class UpdateAppDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = UpdateAppDialog.class.getSimpleName();
    private TextView mTvUpdateContent;
    private TextView mTvUpdateOther;
    private Button mBtUpdateDownload;
    private ForceUpdateConfig mForceUpdateConfig;
    private TextView mTvDownloadPercent;
    private ProgressBar mPbDownload;
    private LinearLayout mLlDownloadBt;
    private LinearLayout mLlDownloadPb;
    /**
     * Read from the SDK config in initView. Any non-empty value puts the dialog in Tap mode, which
     * takes precedence over downloadType for both the button and the layout.
     */
    private String mTapAppId;

    public UpdateAppDialog(Activity context, ForceUpdateConfig forceUpdateConfig) {
        super(context);
        this.mForceUpdateConfig = forceUpdateConfig;
    }

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(mContext, "dialog_update_app");
    }

    @Override
    protected void initView() {
        mTapAppId = BaseLibManager.getInstance().getSdkConfig().getString("tapAppId");
        mTvUpdateContent = ResUtil.getViewByRootView(rootView, mContext, "tv_update_content");
        mBtUpdateDownload = ResUtil.getViewByRootView(rootView, mContext, "bt_update_download");
        mTvUpdateOther = ResUtil.getViewByRootView(rootView, mContext, "tv_update_other");
        mTvDownloadPercent = ResUtil.getViewByRootView(rootView, mContext, "tv_download_percent");
        mPbDownload = ResUtil.getViewByRootView(rootView, mContext, "pb_download");
        mLlDownloadBt = ResUtil.getViewByRootView(rootView, mContext, "ll_download_bt");
        mLlDownloadPb = ResUtil.getViewByRootView(rootView, mContext, "ll_download_pb");
        mBtUpdateDownload.setOnClickListener(this);
        mTvUpdateOther.setOnClickListener(this);
        // When downloadType selects in-app download, the secondary link stays visible as a browser
        // alternative. Otherwise it is hidden, because the main button then opens the browser
        // itself, except in Tap mode.
        boolean showInApp = CommonUtils.showDownloadInApp(mForceUpdateConfig.downloadType);
        mBtUpdateDownload.setText(ResUtil.getStringValue(mContext, "base_download"));
        mTvUpdateOther.setVisibility(showInApp ? View.VISIBLE : View.INVISIBLE);
        // Starts in the button state.
        showDownloadProgress(false);
    }

    private boolean isTapUpdate() {
        return !TextUtils.isEmpty(mTapAppId);
    }

    private void showDownloadProgress(boolean show) {
        // In Tap mode the argument is ignored and the progress row stays hidden, since download
        // never reaches downloadInApp on that path.
        if (isTapUpdate()) {
            mLlDownloadBt.setVisibility(View.VISIBLE);
            mLlDownloadPb.setVisibility(View.GONE);
            mTvUpdateContent.setText(ResUtil.getStringValue(mContext, "base_update_tips"));
        } else {
            // Example: show true hides the button row, reveals the bar and percent text, and sets
            // the downloading message. False restores the button and the tips text.
            mLlDownloadBt.setVisibility(show ? View.GONE : View.VISIBLE);
            mLlDownloadPb.setVisibility(show ? View.VISIBLE : View.GONE);
            mTvUpdateContent.setText(ResUtil.getStringValue(mContext, show ? "base_downloading" : "base_update_tips"));
        }
    }

    /**
     * 展示对话框
     */
    @Override
    public void show() {
        super.show();
        AnalyticsDataApi.submitEvent(EventType.TYPE_SHOW_UPDATE);
        // Runs after super.show, so the event and the relay follow the dialog actually being
        // shown.
        UpdateApi.getInstance().sdkForceUpdateDidAppear();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by resource name on each click, so a view matching neither name is
        // ignored.
        if (id == ResUtil.getViewId(mContext, "bt_update_download")) {
            download();
        } else if (id == ResUtil.getViewId(mContext, "tv_update_other")) {
            LogUtil.iT(TAG, "打开浏览器下载:" + mForceUpdateConfig.apkUrl);
            AnalyticsDataApi.submitEvent(EventType.TYPE_CLICK_OTHER_UPDATE);
            CommonUtils.openBrowser(mContext, mForceUpdateConfig.apkUrl);
        }
    }

    private void download() {
        // Tap mode is checked first, and the browser is the fallback when in-app download is not
        // selected.
        if (isTapUpdate()) {
            // Tap更新
            TapGameUtil.updateGameAndFailToWebInTapTap(mContext, mTapAppId, mForceUpdateConfig.apkUrl);
        } else if (CommonUtils.showDownloadInApp(mForceUpdateConfig.downloadType)) {
            // 应用内下载
            downloadInApp();
        } else {
            // 浏览器下载
            LogUtil.iT(TAG, "打开浏览器下载:" + mForceUpdateConfig.apkUrl);
            AnalyticsDataApi.submitEvent(EventType.TYPE_CLICK_OTHER_UPDATE);
            CommonUtils.openBrowser(mContext, mForceUpdateConfig.apkUrl);
        }
    }

    private void downloadInApp() {
        LogUtil.iT(TAG, "应用内下载:");
        AnalyticsDataApi.submitEvent(EventType.TYPE_CLICK_UPDATE);
        AnalyticsDataApi.submitEvent(EventType.TYPE_UPDATE);
        // Hides the button row before the request, so download cannot be tapped again until a
        // failure or install switches back.
        showDownloadProgress(true);
        DownloadClient.getInstance().download(mContext, mForceUpdateConfig.apkUrl, new DownloadCallback() {
            @Override
            public void onPrepare(long fileSize) {
                LogUtil.iT(TAG, "onPrepare:fileSize:" + fileSize);
                if (mPbDownload != null) {
                    // The bar's maximum is the reported file size cast to int, and onProgress
                    // values are set against it.
                    mPbDownload.setMax((int) fileSize);
                }
            }

            @Override
            public void onProgress(long progress, String percentText) {
                LogUtil.iT(TAG, "onProgress:progress:" + progress + ",percent" + percentText);
                if (mPbDownload != null) {
                    mPbDownload.setProgress((int) progress);
                }
                if (mTvDownloadPercent != null) {
                    mTvDownloadPercent.setText(percentText);
                }
            }

            @Override
            public void onDownLoadSuccess(File file) {
                // Success only logs and records an event. The progress row stays until onInstall
                // or onInstallFail switches back.
                LogUtil.iT(TAG, "onDownLoadSuccess:" + file.getName());
                AnalyticsDataApi.submitEvent(EventType.TYPE_UPDATE_SUC);
            }

            @Override
            public void onDownLoadFail(String code, String msg) {
                LogUtil.iT(TAG, "onDownLoadFail code:" + code + ",msg:" + msg);
                EventOtherInfo eventOtherInfo = new EventOtherInfo();
                eventOtherInfo.errCode = code;
                eventOtherInfo.errMsg = msg;
                AnalyticsDataApi.submitEvent(EventType.TYPE_UPDATE_FAIL, eventOtherInfo);
                // The failure message appears in a one-button TipsDialog, and the button row
                // returns so the player can retry.
                new TipsDialog.Builder().setOneBt(true).setContent(msg).build(mContext).show();
                showDownloadProgress(false);
            }

            @Override
            public void onInstall() {
                LogUtil.iT(TAG, "onInstall:");
                AnalyticsDataApi.submitEvent(EventType.TYPE_SHOW_INSTALL_SUC);
                // Both install outcomes return to the button state, and nothing here dismisses the
                // dialog.
                showDownloadProgress(false);
            }

            @Override
            public void onInstallFail(Exception e) {
                LogUtil.iT(TAG, "onInstallFail:" + e.getMessage());
                AnalyticsDataApi.submitEvent(EventType.TYPE_SHOW_INSTALL_FAIL);
                showDownloadProgress(false);
            }
        });
    }
}
