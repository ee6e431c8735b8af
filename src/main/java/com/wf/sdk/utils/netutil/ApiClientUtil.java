/*
 * Declares static activity-list setup and update-check calls whose bodies are empty. Each call
 * returns at once, and checkUpdate never invokes its callback.
 */
package com.wf.sdk.utils.netutil;

import android.app.Activity;

import com.wf.sdk.itfaces.ICommonResultCallBack;

public class ApiClientUtil {

    public static void initActivitiesList(Activity activity, boolean isDebug, String ManifestActiviteisList) {
    }

    public static void initActivitiesList(Activity activity, boolean isDebug, String ManifestActivitiesList, String releaseUrl, String testUrl, String publicKey) {
    }

    public static void checkUpdate(Activity activity, ICommonResultCallBack callBack) {
    }


}
