/*
 * Single-button notice dialog for anti-addiction messages, kept as one static instance. showDialog
 * creates and shows it on first use, or refreshes the text and callback of the one already
 * showing. dismiss clears the static reference so the next call builds a new dialog. The button
 * reads exit game when the scene is kick_out and confirm otherwise. A click dismisses the dialog
 * before calling onExitGame or onContinue.
 */
package com.wf.sdk.base.antiaddiction.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wf.sdk.base.antiaddiction.interfaces.IAntiTipCallback;
import com.wf.sdk.base.antiaddiction.model.AntiAddiction;
import com.wf.sdk.base.dialog.AbstractCommonDialog;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;

public class AntiOneBtTipsDialog extends AbstractCommonDialog implements View.OnClickListener {
    private static final String TAG = AntiOneBtTipsDialog.class.getSimpleName();
    private static AntiOneBtTipsDialog antiOneBtTipsDialog = null;
    private TextView tvAntiContent;

    private Button btAntiConfirm;
    private IAntiTipCallback antiTipCallback;
    private AntiAddiction info;
    private boolean isExit;

    private AntiOneBtTipsDialog(Activity context, AntiAddiction antiAddiction, IAntiTipCallback antiListener) {
        super(context);
        this.info = antiAddiction;
        this.antiTipCallback = antiListener;
    }


    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(mContext, "dialog_anti_1_bt");
    }

    @Override
    protected void initView() {
        tvAntiContent = ResUtil.getViewByRootView(rootView, mContext, "tv_anti_one_content");
        btAntiConfirm = ResUtil.getViewByRootView(rootView, mContext, "bt_anti_one_confirm");
        btAntiConfirm.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // isExit is set here and in refreshDialog together with the button label, and
        // confirmAction reads it, so the label and the chosen callback match the latest message.
        isExit = exit();
        btAntiConfirm.setText(ResUtil.getStringValue(mContext, isExit ? "base_exit_game" : "base_confirm"));
        tvAntiContent.setText(info.msg);
        LogUtil.iT(TAG, "show 执行");
    }

    public static void showDialog(Activity context, AntiAddiction antiAddiction, IAntiTipCallback antiTipCallback) {
        if (antiOneBtTipsDialog == null) {
            antiOneBtTipsDialog = new AntiOneBtTipsDialog(context, antiAddiction, antiTipCallback);
            antiOneBtTipsDialog.show();
        } else if (antiOneBtTipsDialog.isShowing()) {
            antiOneBtTipsDialog.refreshDialog(antiAddiction, antiTipCallback);
        }
    }

    public void refreshDialog(AntiAddiction antiAddiction, IAntiTipCallback antiListener) {
        this.info = antiAddiction;
        this.antiTipCallback = antiListener;
        isExit = exit();
        btAntiConfirm.setText(ResUtil.getStringValue(mContext, isExit ? "base_exit_game" : "base_confirm"));
        tvAntiContent.setText(info.msg);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static field lets showDialog create a fresh dialog next time, for every
        // close that goes through dismiss().
        antiOneBtTipsDialog = null;
    }

    private boolean exit() {
        // Comparing from the literal makes a null scene count as not exiting.
        return "kick_out".equals(info.scene);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtil.getViewId(mContext, "bt_anti_one_confirm")) {
            confirmAction();
        }
    }

    /**
     * 确认按钮点击事件
     */
    private void confirmAction() {
        LogUtil.iT(TAG, "confirmAction 执行");
        // Dismissing first clears the static instance, so a callback that calls showDialog again
        // gets a new dialog rather than refreshing this closing one.
        dismiss();
        if (isExit) {
            callBackExit();
        } else {
            callBackContinue();
        }
    }

    /**
     * 回调游戏继续（继续游戏），告知游戏方，你可以继续玩游戏了
     */
    private void callBackContinue() {
        if (null != antiTipCallback) {
            antiTipCallback.onContinue();
        }
    }

    /**
     * 回调游戏退出，告知游戏方游戏退出了
     */
    private void callBackExit() {
        if (null != antiTipCallback) {
            antiTipCallback.onExitGame();
        }
    }

}
