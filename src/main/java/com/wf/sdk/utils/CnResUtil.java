/*
 * Looks up resource ids by name at runtime within the app's own package, so code can reach
 * layouts, strings, views and other resources without compile-time R constants. Most methods wrap
 * Resources.getIdentifier with a fixed resource type; styleable ids come from reflecting on the
 * package's R$styleable class instead.
 */
package com.wf.sdk.utils;

import android.content.Context;
import android.view.View;

public class CnResUtil {

    private static String TAG = CnResUtil.class.getSimpleName();

    private static final String DIMEN = "dimen";

    public static int getLayoutId(Context context, String resName) {
        // getIdentifier returns 0 when no resource of that name and type exists, and each such
        // lookup here passes that 0 through.
        return context.getResources().getIdentifier(resName, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }

    public static int getDrawableId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    public static int getStyleId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "style", context.getPackageName());
    }

    public static int getStyleableId(Context context, String resName) {
        try {
            // Styleable entries are not reachable through getIdentifier, so the generated
            // R$styleable class is loaded by name and its static int field read; this works only
            // when the app package matches the R class package.
            Class<?> styleable = Class.forName(context.getPackageName() + ".R$styleable", true, context.getClassLoader());
            return styleable.getField(resName).getInt(null);
        } catch (Exception e) {
            // Any failure, such as a missing class or field, maps to 0, matching getIdentifier's
            // not-found value.
            return 0;
        }
    }

    public static int getAnimId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "anim", context.getPackageName());
    }

    public static int getViewId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "id", context.getPackageName());
    }

    public static int getColorId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "color", context.getPackageName());
    }

    public static String getStringValue(Context context, String resName) {
        // An unknown name gives id 0, and Context.getString then throws
        // Resources.NotFoundException.
        return context.getString(getStringId(context, resName));
    }

    public static View getViewByRootView(View view, Context context, String resName) {
        // Searches only the subtree under the given root view.
        return view.findViewById(getViewId(context, resName));
    }
}
