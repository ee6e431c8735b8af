/*
 * Common-video variant of the shared ad base: it gives its show data its own store key and maps
 * three platform names to plugin class names.
 */
package com.wf.sdk.acd;

import android.app.Activity;

import com.wf.sdk.utils.WFLogUtil;

public class WFCommonACDVedioAllSDK extends WFBaseAcdAllSDK {
    public WFCommonACDVedioAllSDK(Activity context) {
        super(context);
    }

    @Override
    protected void initData() {
        // Runs from the base constructor, so the key becomes "videoShowedData_cv" and is kept
        // apart from the unsuffixed key.
        videoShowedData = videoShowedData + "_cv";
    }


    @Override
    protected String getPluginClassName(String adPlatfrom) {
        String className = null;
        switch (adPlatfrom) {
            case WFCons.TOUTIAO:
                className = "com.wf.sdk.acd.WFTouTiaoCommonVideoAdSDK";
                break;

            case WFCons.GDT:
                className = "com.wf.sdk.acd.WFGDTCommonVideoAdSDK";
                break;

            case WFCons.HUILIANG:
                className = "com.wf.sdk.acd.WFHuiLiangCommonVideoAdSDK";
                break;

            default:
                // Any other name, even one accepted by initAcd's switch, yields null, so
                // loadAcdObj returns null and the load counts as a failure.
                WFLogUtil.iT(TAG, "没有次广告类型，无法加载类，请检查代码" + "adPlatfrom=" + adPlatfrom);
                break;
        }

        return className;
    }
}
