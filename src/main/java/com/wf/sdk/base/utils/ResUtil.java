/*
 * Turns resource names into integer ids in the app's own package. Each method calls
 * Resources.getIdentifier with a fixed type such as layout, string or id, and the string and view
 * lookups build on those ids. getIdentifier yields 0 when nothing matches. Styleables cannot be
 * found that way, so two helpers read the generated R$styleable class by reflection: one returns
 * an attribute array, the other an attribute index.
 */
package com.wf.sdk.base.utils;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 资源加载类
 */
public class ResUtil {

    private static String TAG = ResUtil.class.getSimpleName();

    private static final String LAYOUT = "layout";

    private static final String STRING = "string";

    private static final String RAW = "raw";

    private static final String DRAWABLE = "drawable";

    private static final String STYLE = "style";

    private static final String ID = "id";

    private static final String COLOR = "color";

    private static final String DIMEN = "dimen";


    /**
     * The name is the bare entry, e.g. "activity_main" for R.layout.activity_main; a misspelt name
     * gives 0 rather than an exception.
     */
    public static int getLayoutId(Context context, String idStr) {
        return context.getResources().getIdentifier(idStr, LAYOUT,
                context.getPackageName());
    }


    public static int getStringId(Context context, String idStr) {
        return context.getResources().getIdentifier(idStr, STRING,
                context.getPackageName());
    }

    public static int getDrawableId(Context context, String idStr) {
        return context.getResources().getIdentifier(idStr, DRAWABLE,
                context.getPackageName());
    }


    public static int getStyleId(Context context, String idStr) {
        return context.getResources().getIdentifier(idStr, STYLE,
                context.getPackageName());
    }

    /**
     * 注意：这里是styleable类型的值，是一组资源的集合
     *
     * @param context 上下文
     * @param idStr   name
     */
    public static int getStyleableId(Context context, String idStr) {
        // Styleables are not runtime resources, so the int field of the generated R$styleable is
        // read. It does not return the attribute int[] that getStyleableIntArray reads.
        return getStyleableIntArrayId(context, idStr);
    }

    public static int getAnimId(Context context, String idStr) {
        return context.getResources().getIdentifier(idStr, "anim",
                context.getPackageName());
    }


    public static int getViewId(Context context, String idStr) {
        return context.getResources().getIdentifier(idStr, ID,
                context.getPackageName());
    }

    public static int getColorId(Context context, String idStr) {
        return context.getResources().getIdentifier(idStr, COLOR,
                context.getPackageName());
    }

    public static int getDimenId(Context context, String idStr) {
        return context.getResources().getIdentifier(idStr, DIMEN,
                context.getPackageName());
    }

    /**
     * An unknown name yields id 0, and Context.getString then throws Resources.NotFoundException
     * instead of returning null.
     */
    public static String getStringValue(Context context, String idStr) {
        return context.getString(getStringId(context, idStr));
    }


    /**
     * T is inferred from the assignment at the call site, so a mismatched view class fails with
     * ClassCastException there, not inside this method.
     */
    public static <T extends View> T getViewByRootView(View rootView, Context ctx, String idStr) {
        return rootView.findViewById(getViewId(ctx, idStr));
    }

    /**
     * Returns null when ctx is null or on any Throwable, such as a missing field. The class is
     * found only when the generated R lives under the package name the Context reports.
     */
    public static final int[] getStyleableIntArray(Context ctx, String name) {
        if (ctx == null) return null;
        try {
            String packageName = ctx.getPackageName();
            Class<?> klass = Class.forName(packageName + ".R$styleable");
            Field f = klass.getDeclaredField(name);
            return (int[]) f.get(null);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Expects an int field of R$styleable, which is the index of one attribute inside its array,
     * such as Name_attr. Naming an array field makes the Integer cast throw, which the catch turns
     * into 0; a null ctx also gives 0.
     */
    private static final int getStyleableIntArrayId(Context ctx, String name) {
        if (ctx == null) return 0;
        try {
            String packageName = ctx.getPackageName();
            Class<?> klass = Class.forName(packageName + ".R$styleable");
            Field f = klass.getDeclaredField(name);
            f.setAccessible(true);
            return (Integer) f.get(null);
        } catch (Throwable t) {
            t.printStackTrace();
            return 0;
        }
    }

}
