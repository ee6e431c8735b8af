/*
 * Non-cancelable loading box with an optional tip text. The tip is stored by setTvLoadContent and
 * copied into the label only inside init, which runs from onCreate when the dialog is first
 * created. A tip set after that point is kept in the field but not shown.
 */
package com.wf.sdk.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;

/**
 * 进度加载框
 */
public class ProgressLoadingDialog extends Dialog{
    private String tipContent;
    private TextView tvLoad;
    private static final String TAG = ProgressLoadingDialog.class.getSimpleName();

    /**
     * Uses the style resolved by name; the second constructor takes an explicit theme instead.
     */
    public ProgressLoadingDialog(Context context) {
        super(context, ResUtil.getStyleId(context ,"progress_loading_dialog_style"));
    }
    public ProgressLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBar(getWindow());
        init(getContext());
    }

    private void init(Context context) {
        int layoutId = ResUtil.getLayoutId(context, "loading_progressbar_dialog");
        // A 0 id is treated as a missing layout: it logs and returns before the content, cancel
        // flags and size are set.
        if (layoutId == 0) {
            LogUtil.iT(TAG, "loading_progressbar_dialog  Layout资源为空，请检查资源");
            return;
        }
        setContentView(layoutId);
        tvLoad = findViewById(ResUtil.getViewId(context ,"tv_load_dialog"));
        if (tipContent != null) {
            tvLoad.setText(tipContent);
        }
        setCancelable(false);// 不添加返回键消失的功能
        setCanceledOnTouchOutside(false);// 不添加点击阴影外自动消失的功能
        // Wraps both dimensions so the window is only as large as the layout's content.
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.width = WindowManager.LayoutParams.WRAP_CONTENT;
        l.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(l);
    }

    /**
     * Same navigation-bar hiding as the other dialogs: hide it now, and hide it again with
     * immersive sticky flags on each visibility change.
     */
    private void hideNavigationBar(Window value) {
        value.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        value.getDecorView().setOnSystemUiVisibilityChangeListener(
                visibility -> value.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN));
    }
    public void setTvLoadContent(String tvLoadContent) {
        this.tipContent = tvLoadContent;
    }

    @Override
    public void show() {
        super.show();

    }
}
