// Stand-in for org.wlf.filedownloader.util.UniR (the downloader fork's resource lookups): the app's resources by
// name, handed on to com.wf.sdk.utils.WFUniR's Context lookups.
package org.wlf.filedownloader.util;

import android.content.Context;

import com.wf.sdk.utils.WFUniR;

public class UniR {

    public static int getLayoutId(Context context, String name) {
        return WFUniR.getLayoutId(context, name);
    }

    public static int getViewID(Context context, String name) {
        return WFUniR.getViewID(context, name);
    }

    public static int getStyleId(Context context, String name) {
        return WFUniR.getStyleId(context, name);
    }

    public static int getStringId(Context context, String name) {
        return WFUniR.getStringId(context, name);
    }
}
