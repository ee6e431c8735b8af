/*
 * Thin wrappers that forward dp/px conversions to CommonUtils with the same arguments and return
 * its result.
 */
package com.wf.sdk.base.utils;

import android.content.Context;

/**
 * dp/px 转换
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return CommonUtils.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return CommonUtils.px2dip(context, pxValue);
    }
}
