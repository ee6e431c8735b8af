/*
 * Every instance gets its settings at construction, so no setup call is needed after creating one.
 */
package com.wf.sdk.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * SDK 网页视图：开启 JavaScript 与 DOM 存储
 */
public class BaseWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        // This two-argument constructor is the one layout inflation calls, so views declared in
        // XML get these settings.
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
