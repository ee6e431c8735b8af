/*
 * Opens a game page in the store app named by TAP_PACKAGE and falls back to the browser.
 */
package com.wf.sdk.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * TapTap 更新：打开 TapTap 客户端里的游戏页，没有客户端时用浏览器打开下载地址
 */
public class TapGameUtil {
    private static final String TAG = TapGameUtil.class.getSimpleName();
    private static final String TAP_PACKAGE = "com.taptap";

    public static void updateGameAndFailToWebInTapTap(Activity activity, String tapAppId, String webUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taptap://taptap.com/app?app_id=" + tapAppId));
            // Pinning the package keeps other apps from handling the link; if that app is absent,
            // startActivity throws and the catch opens webUrl instead.
            intent.setPackage(TAP_PACKAGE);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.iT(TAG, "TapTap not available: " + e);
            CommonUtils.openBrowser(activity, webUrl);
        }
    }
}
