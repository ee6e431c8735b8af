/*
 * Template for SDK dialogs: the constructor applies a style looked up by name, and onCreate builds
 * the window in a fixed order. It hides navigation, makes the dialog non-cancelable, inflates the
 * subclass layout and sets it as content, then calls the setSize hook and finally initView.
 * Because initView runs last, subclasses can look up views there and rely on the window size
 * already being set.
 */
package com.wf.sdk.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wf.sdk.base.utils.ResUtil;

public abstract class BaseDialog extends Dialog {
    protected Activity mContext;
    protected View rootView;


    public BaseDialog(Activity context) {
        super(context, ResUtil.getStyleId(context, "base_sdk_dialog_style"));
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏底部导航栏
        hideNavigationBar(getWindow());
        setCancelable(false); // 不添加返回键消失的功能
        setCanceledOnTouchOutside(false); // 不添加点击阴影外自动消失的功能
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied; the
        // window size comes from setSize instead.
        rootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        // 全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(rootView);
        setSize();
        initView();
    }

    /**
     * Helper for subclasses that want the window to cover the whole display, sized in pixels from
     * the default display.
     */
    protected void setFullScreen() {
        // 设置dialog显示宽高
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.width = point.x;
        l.height = point.y;
        getWindow().setAttributes(l);
    }

    protected void setSize() {
    }

    /**
     * Hides the navigation bar now and installs a listener that re-applies immersive fullscreen
     * flags whenever system UI visibility changes, so bars the user swipes in are hidden again.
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

    protected abstract int getLayoutId();

    protected abstract void initView();
}
