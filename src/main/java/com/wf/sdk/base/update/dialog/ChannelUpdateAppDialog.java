/*
 * Reuses the shared update layout as a single store-download prompt. The button is relabelled, the
 * secondary text is hidden, and a tap on the button is passed to the callback set through
 * setCallback. The dialog itself starts no download.
 */
package com.wf.sdk.base.update.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wf.sdk.base.dialog.BaseDialog;
import com.wf.sdk.base.interfaces.ICommonOneResultCallBack;
import com.wf.sdk.base.utils.ResUtil;

/**
 * 跳转渠道更新弹窗
 *
 */
public class ChannelUpdateAppDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = ChannelUpdateAppDialog.class.getSimpleName();

    private TextView mTvUpdateOther;

    private Button mBtUpdateDownload;

    /**
     * Optional; without it a button tap does nothing.
     */
    private ICommonOneResultCallBack callback;

    public void setCallback(ICommonOneResultCallBack callback) {
        this.callback = callback;
    }

    public ChannelUpdateAppDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(mContext, "dialog_update_app");
    }

    @Override
    protected void initView() {
        mBtUpdateDownload = ResUtil.getViewByRootView(rootView, mContext, "bt_update_download");
        mTvUpdateOther = ResUtil.getViewByRootView(rootView, mContext, "tv_update_other");
        mBtUpdateDownload.setOnClickListener(this);
        mBtUpdateDownload.setText(ResUtil.getStringValue(mContext, "base_download_from_store"));
        // INVISIBLE rather than GONE keeps the hidden text's space in the layout.
        mTvUpdateOther.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The button id is looked up by resource name at click time, because this layout's views
        // are resolved by name through ResUtil.
        if (v.getId() == ResUtil.getViewId(mContext, "bt_update_download")) {
            onResult();
        }
    }

    private void onResult() {
        if (callback != null) {
            callback.onResult();
        }
    }
}
