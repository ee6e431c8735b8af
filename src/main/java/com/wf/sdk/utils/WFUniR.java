/*
 * Looks up resource ids by name at run time through Resources.getIdentifier against the current
 * package, with 0 meaning not found. The single-argument methods use WFSDK's context and log each
 * miss. The Context overloads use the given context and return 0 silently. Styleable ids are
 * delegated to CnResUtil.
 */
package com.wf.sdk.utils;

import android.content.Context;

import com.wf.sdk.WFSDK;

public class WFUniR {
    private static String TAG = WFUniR.class.getSimpleName();
    private static final String STRING = "string";
    private static final String DRAWABLE = "drawable";
    private static final String LAYOUT = "layout";
    private static final String ID = "id";
    private static final String COLOR = "color";
    private static final String DIMEN = "dimen";
    private static final String STYLE = "style";
    private static final String RAW = "raw";

    /**
     * Shared by all single-argument lookups; it needs WFSDK's context to be set before any call.
     */
    private static int getResourcesIdByName(String type, String name) {
        Context context = WFSDK.getInstance().getContext();
        int identifier = context.getResources().getIdentifier(name, type, context.getPackageName());
        // Android returns 0 for an unknown name; the id is still returned, so callers must check
        // for 0 themselves.
        if (identifier == 0) {
            WFLogUtil.iT(TAG, "找不到"+type+"." + name);
        }
        return identifier;
    }

    /**
     * These typed wrappers pass string literals equal to the class constants.
     */
    public static int getDrawableId(String name) {
        return getResourcesIdByName("drawable", name);
    }

    public static int getLayoutId(String name) {
        return getResourcesIdByName("layout", name);
    }

    public static int getViewID(String name) {
        return getResourcesIdByName("id", name);
    }

    public static int getColorId(String name) {
        return getResourcesIdByName("color", name);
    }

    public static int getDimenId(String name) {
        return getResourcesIdByName("dimen", name);
    }

    public static int getStringId(String name) {
        return getResourcesIdByName("string", name);
    }

    public static int getStyleId(String name) {
        return getResourcesIdByName("style", name);
    }

    public static int getRawId(String name) {
        return getResourcesIdByName("raw", name);
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, LAYOUT, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, STRING, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, DRAWABLE, context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, STYLE, context.getPackageName());
    }

    /**
     * Not resolved here with getIdentifier; CnResUtil supplies the value.
     */
    public static int getStyleableId(Context context, String name) {
        return CnResUtil.getStyleableId(context, name);
    }

    /**
     * Uses the "anim" resource type, which has no constant above.
     */
    public static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static int getViewID(Context context, String name) {
        return context.getResources().getIdentifier(name, ID, context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, COLOR, context.getPackageName());
    }
}
