/*
 * Shows a web page in a standalone dialog that does not build on BaseDialog. onCreate resolves the
 * layout and view ids by name, adds the fullscreen flag with the navigation bar hidden, wires the
 * close button to dismiss, and loads the URL given to the constructor. The URL is stored once at
 * construction, and since onCreate runs when the dialog is first created, the page loads then.
 */
package com.wf.sdk.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.wf.sdk.base.model.CommonWebViewClient;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.base.views.BaseWebView;

/**
 * description：通用 webDialog
 */
public class CommonWebDialog extends Dialog {
    private static final String TAG = CommonWebDialog.class.getSimpleName();
    private ImageButton mClose;
    private BaseWebView mWebView;
    private String mUrl;
    private final Context mContext;

    public CommonWebDialog(Context context, String url) {
        super(context, ResUtil.getStyleId(context, "base_sdk_dialog_style"));
        mUrl = url;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int webLayoutId = ResUtil.getLayoutId(mContext, "dialog_common_web");
        // A layout id of 0 is treated as a missing resource: the error is logged and onCreate
        // returns before any content is set, so the dialog has no views.
        if (webLayoutId == 0) {
            LogUtil.e(TAG, "dialog_common_web为空，请检查资源");
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        hideNavigationBar(getWindow());// 隐藏底部按键
        setContentView(webLayoutId);
        // 设置dialog显示宽高
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.width = point.x;
        l.height = point.y;
        // View ids are looked up by name at runtime, so the layout must define iv_common_close and
        // wv_common.
        mClose = findViewById(ResUtil.getViewId(mContext, "iv_common_close"));
        mWebView = findViewById(ResUtil.getViewId(mContext, "wv_common"));
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonWebDialog.this.dismiss();
            }
        });
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new CommonWebViewClient(mContext));
    }

    /**
     * Re-applies immersive fullscreen flags on every system UI visibility change so the navigation
     * bar hides again after the user reveals it.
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
}
