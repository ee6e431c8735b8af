/*
 * Real-name verification dialog that collects a name and ID number and submits them with the user
 * id and token from AntiVerifyBean. A confirm click validates the input locally, drops repeat
 * clicks, logs an analytics event and sends the request through NetApiClient. A successful
 * response closes the dialog and calls onContinue. A rejected response or a network failure logs a
 * failure event and shows a toast, and the dialog stays open for another try. The close icon and
 * the switch-account link both close the dialog and call onCancelVerify.
 */
package com.wf.sdk.base.antiaddiction.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.analytics.AnalyticsDataApi;
import com.wf.sdk.base.analytics.constants.EventType;
import com.wf.sdk.base.antiaddiction.interfaces.IVerifyCallback;
import com.wf.sdk.base.antiaddiction.model.AntiVerifyBean;
import com.wf.sdk.base.antiaddiction.model.AntiVerifyRequestData;
import com.wf.sdk.base.antiaddiction.model.AntiVerifyResult;
import com.wf.sdk.base.dialog.AbstractCommonDialog;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;

public class AntiVerifyDialog extends AbstractCommonDialog implements View.OnClickListener {
    private static final String TAG = AntiVerifyDialog.class.getSimpleName();
    private final IVerifyCallback antiListener;
    private ImageView ivAntiVerifyClose;
    private TextView tvAntiVerifyContent;
    private EditText etAntiVerifyName;
    private EditText etAntiVerifyId;
    private Button btAntiVerifyConfirm;
    private TextView mTvAntiSwitchAccount;

    private AntiVerifyBean info;


    public AntiVerifyDialog(Activity context, AntiVerifyBean antiVerifyBean, IVerifyCallback antiListener) {
        super(context);
        this.info = antiVerifyBean;
        this.antiListener = antiListener;

    }

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(mContext, "dialog_anti_verify");
    }

    @Override
    protected void initView() {
        ivAntiVerifyClose = ResUtil.getViewByRootView(rootView, mContext, "iv_anti_verify_close");
        tvAntiVerifyContent = ResUtil.getViewByRootView(rootView, mContext, "tv_anti_verify_content");

        mTvAntiSwitchAccount = ResUtil.getViewByRootView(rootView, mContext, "tv_anti_switch_account");
        etAntiVerifyName = ResUtil.getViewByRootView(rootView, mContext, "et_anti_verify_name");
        etAntiVerifyId = ResUtil.getViewByRootView(rootView, mContext, "et_anti_verify_id");
        btAntiVerifyConfirm = ResUtil.getViewByRootView(rootView, mContext, "bt_anti_verify_confirm");

        // The text is set once from info.content; nothing in this class changes it later.
        setContent(info.content);
        ivAntiVerifyClose.setOnClickListener(this);
        btAntiVerifyConfirm.setOnClickListener(this);
        mTvAntiSwitchAccount.setOnClickListener(this);
        // The close icon is hidden right after its listener is set, so its click branch runs only
        // if something makes it visible again.
        ivAntiVerifyClose.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResUtil.getViewId(mContext, "iv_anti_verify_close")) {
            dismiss();
            callBackVerifyCancel();
        } else if (id == ResUtil.getViewId(mContext, "bt_anti_verify_confirm")) {
            // verifyIdCard takes the ID number first, while checkIdCard and AntiVerifyRequestData
            // take the name first.
            String idCard = etAntiVerifyId.getText().toString().trim();
            String name = etAntiVerifyName.getText().toString().trim();
            verifyIdCard(idCard, name);
        } else if (id == ResUtil.getViewId(mContext, "tv_anti_switch_account")) {
            dismiss();
            callBackVerifyCancel();
        }
    }

    /**
     * 防沉迷认证
     */
    private void verifyIdCard(String idCard, String name) {
        // Invalid input returns here, before the repeat-click check, so isDoubleClick is not
        // called for rejected input.
        if (!CommonUtils.checkIdCard(mContext, name, idCard)) {
            return;
        }

        // A click that the check flags as repeated returns without sending a request, which keeps
        // a burst of taps from submitting twice.
        boolean isDoubleClick = CommonUtils.isDoubleClick();
        if (isDoubleClick) {
            LogUtil.iT(TAG, "2秒之内多次点击:");
            return;
        }

        //防沉迷提交认证点击事件
        AnalyticsDataApi.submitEvent(EventType.TYPE_REAL_NAME_CONFIRM);
        AntiVerifyRequestData verifyRequestData = new AntiVerifyRequestData(name, idCard, info.userId, info.token);
        NetApiClient.verifyIdCard(mContext, verifyRequestData, new ITaskListener() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // onSuccess covers any response. success() separates an accepted verification from
                // a rejection, whose code and tips become the toast.
                if (responseResult.success()) {
                    //防沉迷认证结果-成功
                    AnalyticsDataApi.submitEvent(EventType.TYPE_REAL_NAME_SUCCESS);
                    // Dismissing before the callback closes this dialog before the game is told to
                    // continue.
                    dismiss();
                    callBackVerifyContinue();
                } else {
                    //防沉迷认证结果-失败
                    AnalyticsDataApi.submitEvent(EventType.TYPE_REAL_NAME_FAIL);
                    CommonUtils.showToast(mContext, CommonUtils.formatTips(responseResult.code, responseResult.tips));
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // The exception message goes only to the log; the user sees a generic network
                // error and can retry.
                LogUtil.iT(TAG, "认证失败>> " + throwable.getMessage());
                //防沉迷认证结果-失败
                AnalyticsDataApi.submitEvent(EventType.TYPE_REAL_NAME_FAIL);
                CommonUtils.showToastNetError(mContext);
            }
        });
    }


    private void callBackVerifyContinue() {
        LogUtil.iT(TAG, "callBackVerifyContinue");
        // The result object is passed on with no fields set by this class.
        AntiVerifyResult antiVerifyResult = new AntiVerifyResult();
        if (null != antiListener) {
            antiListener.onContinue(antiVerifyResult);
        }
    }

    private void callBackVerifyCancel() {
        LogUtil.iT(TAG, "callBackVerifyExitGame");
        if (null != antiListener) {
            antiListener.onCancelVerify();
        }
    }


    /**
     * 设置文本提示信息
     */
    private void setContent(String content) {
        if (null != this.tvAntiVerifyContent) {
            this.tvAntiVerifyContent.setText(content);
        }
    }


}
