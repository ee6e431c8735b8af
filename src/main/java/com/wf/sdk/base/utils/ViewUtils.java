/*
 * Groups static view helpers taking an Activity: terms text shown in a TextView with a TermPoint,
 * and an app-check dialog driven by a type and a URL.
 */
package com.wf.sdk.base.utils;

import android.app.Activity;
import android.widget.TextView;

import com.wf.sdk.base.constants.TermPoint;

/**
 * view统一管控
 */
public class ViewUtils {

    private static final String TAG = ViewUtils.class.getSimpleName();

    public static void initTerms(final Activity mActivity, final TextView termsContent, final TermPoint bury) {


    }

    private static void submitEvent(boolean isRegister, TermPoint bury) {
    }


    public static void updateAppCheckDialog(final Activity mActivity, final int type, final String url) {
    }


}
