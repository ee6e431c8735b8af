// Stand-in for org.wlf.filedownloader.util.UniR (the downloader fork's resource lookups): the app's resources by
// name, as com.wf.sdk.utils.WFUniR's Context lookups do.
package org.wlf.filedownloader.util;

import android.content.Context;

public class UniR {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewID(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
