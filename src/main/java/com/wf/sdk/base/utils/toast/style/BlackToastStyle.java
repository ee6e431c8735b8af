/*
 * Builds a centered white 14sp TextView on a rounded translucent black background, usable as the
 * ToastUtils style.
 */
package com.wf.sdk.base.utils.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.toast.config.IToastStyle;

/**
 * 黑底白字的 Toast 样式
 */
public class BlackToastStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = CommonUtils.dip2px(context, 12);
        // 12dp converted to pixels pads top and bottom; twice that, 24dp, pads left and right.
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB color: alpha 0xB3 (179 of 255, about 70% opaque) over black.
        background.setColor(0xB3000000);
        // Corner radius 10dp, converted to pixels for the current density.
        background.setCornerRadius(CommonUtils.dip2px(context, 10));
        textView.setBackground(background);
        return textView;
    }
}
