/*
 * Fullscreen terms page built on BaseDialog: setSize swaps in setFullScreen, and initView wires a
 * back button that dismisses, a reload button, and a white web view that loads the URL given at
 * construction.
 */
package com.wf.sdk.base.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.base.views.BaseWebView;

/**
 * description: 条款页 dialog
 */
public class TermContentDialog extends BaseDialog {

    private ImageView ivBack;
    private ImageView ivReloadWeb;
    private BaseWebView mWebView;
    private String mUrl;

    public TermContentDialog(Activity context, String url) {
        super(context);
        mUrl = url;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(ResUtil.getViewId(mContext, "iv_game_previous"));
        ivReloadWeb = findViewById(ResUtil.getViewId(mContext, "iv_reload_web"));
        mWebView = findViewById(ResUtil.getViewId(mContext, "wv_common"));
        ivBack.setOnClickListener(view -> dismiss());
        ivReloadWeb.setOnClickListener(v -> reLoadWeb());
        mWebView.setBackgroundColor(Color.WHITE);
        mWebView.loadUrl(mUrl);
    }

    /**
     * Spins the reload icon with a linear animation and loads the same URL again with a white
     * background; each tap restarts both.
     */
    private void reLoadWeb() {
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, ResUtil.getAnimId(mContext, "reload_web_anim"));
        loadAnimation.setInterpolator(new LinearInterpolator());
        ivReloadWeb.startAnimation(loadAnimation);
        mWebView.setBackgroundColor(Color.WHITE);
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void setSize() {
       // Overrides the default no-op so the window takes the display's full pixel size.
       setFullScreen();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain iv_game_previous, iv_reload_web and wv_common, which initView
        // looks up by name.
        return ResUtil.getLayoutId(mContext, "dialog_term_web");
    }
}
