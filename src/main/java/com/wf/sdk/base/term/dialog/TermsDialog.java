/*
 * Shows a dialog whose body is the term text given to the constructor. initView looks up the
 * confirm button, the cancel button and the text view by resource name, then fills in the text.
 * For non-empty text it lets TermsUtil turn agreement titles into clickable links. Confirm closes
 * the dialog and then calls onRight on the listener; cancel only calls onLeft and leaves the
 * dialog open. The listener is read at click time, so setListener may be called before or after
 * show.
 */
package com.wf.sdk.base.term.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wf.sdk.base.dialog.AbstractCommonDialog;
import com.wf.sdk.base.dialog.TermContentDialog;
import com.wf.sdk.base.interfaces.IDialogClickListener;
import com.wf.sdk.base.term.util.TermsUtil;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.ResUtil;

public class TermsDialog extends AbstractCommonDialog {
    protected static final String TAG = TermsDialog.class.getSimpleName();

    private Button mBtnTermsConfirm, mBtnTermsCancel;
    private IDialogClickListener listener;
    private String termContent;
    private TextView mTvTermContent;

    public TermsDialog(Activity activity, String term) {
        super(activity);
        this.termContent = term;
    }

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(mContext, "dialog_account_terms");
    }

    @Override
    protected void initView() {
        mBtnTermsConfirm = rootView.findViewById(ResUtil.getViewId(mContext, "bt_terms_confirm"));
        mBtnTermsCancel = rootView.findViewById(ResUtil.getViewId(mContext, "bt_terms_cancel"));
        mTvTermContent = rootView.findViewById(ResUtil.getViewId(mContext, "tvTermContent"));
        mTvTermContent.setText(termContent);

        // Null or empty text only raises a toast; the view keeps the plain text set above and gets
        // no links.
        if (TextUtils.isEmpty(termContent)) {
            CommonUtils.showToast(mContext, "协议内容为空，请检查配置");
        } else {
            TermsUtil.initTerms(mContext, mTvTermContent, termContent);
        }

        mBtnTermsConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so onRight runs with the dialog
                // already closed.
                dismiss();
                if (listener != null) {
                    listener.onRight();
                }
            }
        });
        mBtnTermsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onLeft();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void setListener(IDialogClickListener listener) {
        this.listener = listener;
    }

    private void showTermContent(String content) {
        new TermContentDialog(mContext, content).show();
    }

}
