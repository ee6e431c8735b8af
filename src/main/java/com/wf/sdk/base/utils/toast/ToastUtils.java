/*
 * Shows messages through one main-thread Handler, using the Application from init and an optional
 * IToastStyle from setStyle. show may be called from any thread; the toast is built and shown
 * later on the main looper.
 */
package com.wf.sdk.base.utils.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wf.sdk.base.utils.toast.config.IToastStyle;

/**
 * Toast 工具：任意线程可调用，在主线程按当前样式显示
 */
public class ToastUtils {
    private static Application sApplication;
    private static IToastStyle<?> sStyle;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setStyle(IToastStyle<?> style) {
        sStyle = style;
    }

    public static void show(final CharSequence text) {
        // Calls before init, and null or empty text, return without showing anything.
        if (sApplication == null || TextUtils.isEmpty(text)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The style is read when the posted task runs, so a setStyle call between posting
                // and running takes effect.
                Toast toast = new Toast(sApplication);
                if (sStyle != null) {
                    View view = sStyle.createView(sApplication);
                    // Text is set only on TextView views; any other view is shown as created.
                    if (view instanceof TextView) {
                        ((TextView) view).setText(text);
                    }
                    toast.setView(view);
                    toast.setGravity(sStyle.getGravity(), sStyle.getHorizontalOffset(), sStyle.getVerticalOffset());
                    toast.setMargin(sStyle.getHorizontalMargin(), sStyle.getVerticalMargin());
                } else {
                    toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
                }
                // More than 20 characters gets the long duration, e.g. 21 characters is
                // LENGTH_LONG, 20 is LENGTH_SHORT.
                toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
