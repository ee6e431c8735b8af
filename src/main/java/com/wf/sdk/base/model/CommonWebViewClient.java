/*
 * A WebViewClient subclass with no overrides, so default WebViewClient handling applies.
 */
package com.wf.sdk.base.model;

import android.content.Context;
import android.webkit.WebViewClient;

/**
 * 网页内的链接在当前 WebView 中打开
 */
public class CommonWebViewClient extends WebViewClient {

    public CommonWebViewClient(Context context) {
    }
}
