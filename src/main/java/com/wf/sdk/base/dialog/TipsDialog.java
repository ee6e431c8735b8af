/*
 * Confirmation dialog with a title, a message and one or two buttons, configured through Builder
 * and sized by AbstractCommonDialog with tighter limits. The constructor copies every builder
 * value into fields; BaseDialog.onCreate later calls getLayoutId and initView, which bind the
 * views and apply those values. Button taps dismiss the dialog unless told not to, then report to
 * an optional listener.
 */
package com.wf.sdk.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wf.sdk.base.interfaces.IDialogClickListener;
import com.wf.sdk.base.utils.ResUtil;

public class TipsDialog extends AbstractCommonDialog implements View.OnClickListener {
    private static final String TAG = TipsDialog.class.getSimpleName();
    private Context mContext;
    private TextView mTvTipsTitle;
    private TextView mTvTipsContent;
    private TextView mTvTipsLeft;
    private TextView mTvTipsRight;
    private String mTitle;
    private String mContent;
    private String mLeft;
    private String mRight;
    private int mLeftColor;
    private int mRightColor;
    private boolean mHideTitle;
    private boolean mOneBt;
    private boolean mNoDismiss;
    private IDialogClickListener mTipsListener;


    /**
     * The context is cast to Activity for the base class, so passing any other Context throws
     * ClassCastException. Changing the builder after build does not affect this dialog.
     */
    public TipsDialog(Context context, Builder builder) {
        super((Activity) context);
        mContext = context;
        this.mTitle = builder.mTitle;
        this.mContent = builder.mContent;
        this.mLeft = builder.mLeft;
        this.mRight = builder.mRight;
        this.mHideTitle = builder.mHideTitle;
        this.mOneBt = builder.mOneBt;
        this.mLeftColor = builder.mLeftColor;
        this.mRightColor = builder.mRightColor;
        this.mTipsListener = builder.mListener;
        this.mNoDismiss = builder.mNoDismiss;
    }

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(mContext, "dialog_tips");

    }

    @Override
    protected void initView() {
        mTvTipsTitle = findViewById(ResUtil.getViewId(mContext, "tv_tips_title"));
        mTvTipsContent = findViewById(ResUtil.getViewId(mContext, "tv_tips_content"));
        mTvTipsLeft = findViewById(ResUtil.getViewId(mContext, "tv_tips_left"));
        mTvTipsRight = findViewById(ResUtil.getViewId(mContext, "tv_tips_right"));
        mTvTipsLeft.setOnClickListener(this);
        mTvTipsRight.setOnClickListener(this);
        // The left button is shown first and may be hidden again in init when mOneBt is set.
        mTvTipsLeft.setVisibility(View.VISIBLE);
        init();
    }

    /**
     * Null or empty texts leave the layout's own text in place. A color of 0 means unset and keeps
     * the layout color, so a fully transparent color cannot be chosen.
     */
    private void init() {
        mTvTipsTitle.setVisibility(mHideTitle ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTipsTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mTvTipsContent.setText(mContent);
        }
        if (!TextUtils.isEmpty(mLeft)) {
            mTvTipsLeft.setText(mLeft);
        }
        if (!TextUtils.isEmpty(mRight)) {
            mTvTipsRight.setText(mRight);
        }
        if (mOneBt) {
            mTvTipsLeft.setVisibility(View.GONE);
        }
        if (mLeftColor != 0) {
            mTvTipsLeft.setTextColor(mLeftColor);
        }
        if (mRightColor != 0) {
            mTvTipsRight.setTextColor(mRightColor);
        }

    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click and matched against the clicked view. A tap on
        // either button dismisses first unless mNoDismiss is set, then calls onLeft or onRight if
        // a listener exists.
        int id = v.getId();
        if (id == ResUtil.getViewId(mContext, "tv_tips_left")) {
            if (!mNoDismiss) {
                dismiss();
            }
            if (mTipsListener != null) {
                mTipsListener.onLeft();
            }
        } else if (id == ResUtil.getViewId(mContext, "tv_tips_right")) {
            if (!mNoDismiss) {
                dismiss();
            }
            if (mTipsListener != null) {
                mTipsListener.onRight();
            }
        }
    }

    /**
     * Narrower limits than the defaults. In portrait a 360dp screen gives 360 - 2*42 = 276, below
     * 290, so the width is 290dp; a 411dp screen gives 327, so the window fills the width with
     * 42dp side padding; a 480dp screen gives 396, which is capped at 330dp. In landscape the
     * width is always 330dp.
     */
    @Override
    protected int getMaxWidthDp() {
        return 330;
    }

    @Override
    protected int getMinWidthDp() {
        return 290;
    }

    @Override
    protected int getPaddingHorizontal() {
        return 42;
    }


    /**
     * Collects options with chained setters. Anything left unset stays null, 0 or false, which the
     * dialog treats as keeping the layout defaults, showing both buttons and the title, and
     * dismissing on tap.
     */
    public static class Builder {
        private String mTitle;
        private String mContent;
        private String mLeft;
        private String mRight;
        private int mLeftColor;
        private int mRightColor;
        private boolean mHideTitle;
        private boolean mOneBt;
        private boolean mNoDismiss;
        private IDialogClickListener mListener;

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setLeft(String left) {
            this.mLeft = left;
            return this;
        }

        public Builder setRight(String right) {
            this.mRight = right;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            this.mLeftColor = leftColor;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.mRightColor = rightColor;
            return this;
        }

        public Builder setHideTitle(boolean hideTitle) {
            this.mHideTitle = hideTitle;
            return this;
        }

        public Builder setOneBt(boolean oneBt) {
            this.mOneBt = oneBt;
            return this;
        }

        public Builder setNoDismiss(boolean noDismiss) {
            this.mNoDismiss = noDismiss;
            return this;
        }

        public Builder setListener(IDialogClickListener listener) {
            this.mListener = listener;
            return this;
        }


        /**
         * Each call builds a new dialog from the current values; the context must be an Activity.
         */
        public TipsDialog build(Context context) {
            return new TipsDialog(context, this);
        }
    }
}
