/*
 * Dialog that loads a given URL into the wf_operations_dialog layout, sized to the whole display,
 * with a close button that dismisses it and then tells an optional IWebViewDialogListener.
 */
package com.wf.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.wf.sdk.base.views.BaseWebView;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFUniR;

public class WebViewDialog extends Dialog {

    private String url;
    private ImageButton close;
    private BaseWebView webView;
    /**
     * May stay null; it only needs to be set before the close button is pressed.
     */
    IWebViewDialogListener iDialogListener;

    public void setiDialogListener(IWebViewDialogListener iDialogListener) {
        this.iDialogListener = iDialogListener;
    }

    public WebViewDialog(Context context, String url) {
        super(context, WFUniR.getStyleId("SDK_Theme_Dialog_Custom"));
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = WFUniR.getLayoutId("wf_operations_dialog");
        // A 0 id means the layout name was not found; returning skips the URL load and the close
        // wiring.
        if (layoutId == 0) {
            Log.e("test", "wf_operations_dialog为空，请检查资源");
            return;
        }
        setContentView(layoutId);
        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        WFLogUtil.iT("width ", layoutParams.width);
        WFLogUtil.iT("height ", layoutParams.height);
        getWindow().setAttributes(layoutParams);
        close = findViewById(WFUniR.getViewID("iv_operation_close"));
        webView = findViewById(WFUniR.getViewID("web_operation"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closed.
                dismiss();
                if (iDialogListener != null) {
                    iDialogListener.clickClose();
                }
            }
        });
        // The URL is loaded as given, with no parameters appended.
        webView.loadUrl(url);
    }

    /**
     * Its single callback fires only from the close button, not from the back key or any other
     * dismissal.
     */
    public interface IWebViewDialogListener {
        // 关闭窗口
        void clickClose();
    }
}
