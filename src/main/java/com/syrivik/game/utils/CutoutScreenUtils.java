/*
 * Detects notch or cutout screens and lays a window out over the whole display.
 * initFullScreenUtils must run first, because the Huawei, Oppo and Vivo probes return false while
 * no context is stored. Below Android P, isCutoutScreen asks vendor probes that use reflection,
 * system properties or package features. From P on, it returns a flag that only the check posted
 * by showRealFullScreen can set, so it reads false until that method has run and the decor view
 * has reported a bounding rect.
 */
package com.syrivik.game.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 刘海屏检测与全屏显示
 */

public class CutoutScreenUtils {
    private static final String TAG = "CutoutScreenUtils";
    /**
     * Only the Huawei, Oppo and Vivo probes read this; the Meizu and Xiaomi probes work without
     * it.
     */
    private static Context appContext = null;
    /**
     * volatile because a runnable posted to the window's UI thread writes it, while callers on
     * other threads may read it.
     */
    private static volatile boolean isCutoutScreen = false;

    public static void initFullScreenUtils(Context context) {
        appContext = context;
    }

    /**
     * Below P the probes are ORed with short-circuiting, so the first one that returns true stops
     * the rest from running. From P on, no probe runs and the cached flag is returned.
     */
    public static boolean isCutoutScreen() {
        boolean result = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (isHuaweiSupport() || isXiaoMiSupport() || isOppoSupport() || isVivoSupport() || isMeizuSuppor()) {
                result = true;
            }
        } else {
            result = isCutoutScreen;
        }
        return result;
    }

    private static boolean isHuaweiSupport() {
        Log.i(TAG, "Call isHuaweiSupport");
        boolean ret = false;
        if (appContext == null) {
            Log.e(TAG, "appContext has not init");
            return ret;
        }
        try {
            // Loaded through the app's class loader; on a device without this class the exception
            // is caught and the result stays false.
            Class<?> HwNotchSizeUtil = appContext.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is looked up with no parameters and invoked with no arguments; the
            // receiver passed to invoke is ignored for a static method.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /*
     * 通过反射类FlymeFeature 判断单一属性标识IS_FRINGE_DEVICE 判断是否是刘海屏手机。
     */
    private static boolean isMeizuSuppor() {
        try {
            // A missing class or field, or a non-boolean value, ends in the catch and gives false.
            Class FtFeature = Class.forName("flyme.config.FlymeFeature");
            Field field = FtFeature.getDeclaredField("IS_FRINGE_DEVICE");
            return (boolean) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "could not get vivo isFeatureSupport property:" + e.getMessage());
        }
        return false;
    }

   /**
    * 通过 com.oppo.feature.screen.heteromorphism 特性来判断当前设备是否是异形屏
    */
    private static boolean isOppoSupport() {
        Log.i(TAG, "Call isOppoSupport");
        boolean ret = false;
        if (appContext == null) {
            Log.e(TAG, "appContext has not init");
            return ret;
        }
        PackageManager packageManager = appContext.getPackageManager();
        // hasSystemFeature returns false on devices that do not declare this feature name.
        ret = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return ret;
    }

    /**
     * 通过 FtFeature 类来判断当前设备是否是异形屏
     */
    private static boolean isVivoSupport() {
        boolean ret = false;
        if (appContext == null) {
            ret = false;
            Log.e(TAG, "appContext has not init");
            return ret;
        }
        try {
            Class FtFeature = appContext.getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
            // The class object passed as receiver is ignored for a static method; any failure in
            // lookup or call is logged and gives false.
            ret = (boolean) isFeatureSupport.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
            Log.e(TAG, "could not get vivo isFeatureSupport property:" + e.getMessage());
        }

        return ret;
    }

    /*
     * 通过 ro.miui.notch 属性判断是否是刘海屏
     */
    private static boolean isXiaoMiSupport() {
        Log.i(TAG, "Call isXiaoMiSupport");
        boolean ret = false;
        try {
            String notch = RomUtils.getProp("ro.miui.notch");
            // A missing property comes back as null and counts as no notch.
            if (notch == null) {
                return false;
            }
            // Only the exact value 1 counts; "0" or "2" give false, and non-numeric text throws
            // NumberFormatException, which the catch turns into false.
            ret = Integer.parseInt(notch) == 1;
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
            Log.e(TAG, "could not get ro.miui.notch property:" + e.getMessage());
        }

        return ret;
    }

    /**
     * Wraps the window's current attributes in the vendor LayoutParamsEx class and adds a vendor
     * flag to them; if any reflective step fails, the window is left as it was.
     */
    private static void showFullSreenInHuawei(Window window) {
        if (window == null) return;

        WindowManager.LayoutParams params = window.getAttributes();
        try {
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");

            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);

            Object layoutParamsExObj = con.newInstance(params);

            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);

            method.invoke(layoutParamsExObj, 0x00010000);

        } catch (Exception e) {
            Log.e(TAG, "could not showFullScreenInHw :" + e.getMessage());
        }
    }

    private static void showFullSreenInXiaomi(Window window) {
        if( window == null ) return;
        try {
            Method extraFlagField = Window.class.getMethod("addExtraFlags", int.class);
            // The three bits combine to 256 + 512 + 1024 = 1792; on windows without addExtraFlags
            // the lookup throws and only a log line is written.
            extraFlagField.invoke(window, (1 << 10) | (1 << 9) | (1 << 8));
        } catch (Exception e) {
            Log.i(TAG, "addExtraFlags not found.");
        }
    }

    /**
     * window must be non-null, because it is used straight away, unlike in the private helpers.
     * FLAG_FULLSCREEN is set first. From P on, the standard short-edges cutout mode is used; below
     * P, EMUI and MIUI get their vendor hooks, and any other ROM gets only the flags.
     */
    public static void showRealFullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            // getRootWindowInsets returns null while the decor view is not attached, so the check
            // is posted to run later on the view's message queue.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    WindowInsets windowInsets = decorView.getRootWindowInsets();
                    if (windowInsets == null) {
                        Log.i(TAG, "Current device do not support CutoutScreen");
                        return;
                    }

                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout == null || displayCutout.getBoundingRects().size() <= 0) {
                        Log.i(TAG, "Current device is not CutoutScreen");
                        return;
                    }
                    // Nothing resets this to false, so one positive check stays in effect for the
                    // life of the process.
                    isCutoutScreen = true;
                    Log.i(TAG, "Current device is CutoutScreen");
                    // Only the first rect is logged, ordered top, bottom, left, right; for
                    // example, a notch from y 0 to 80 and x 400 to 680 logs "0,80,400,680".
                    Rect rect = displayCutout.getBoundingRects().get(0);
                    String CutoutScreenSize = String.format("%d,%d,%d,%d", rect.top, rect.bottom, rect.left, rect.right);
                    Log.i(TAG, CutoutScreenSize);
                }
            });
        } else if (RomUtils.isEmui()) {
            showFullSreenInHuawei(window);
        } else if (RomUtils.isMiui()) {
            showFullSreenInXiaomi(window);
        }

        //去掉导航条
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // ORed into the current visibility so flags set earlier are kept; IMMERSIVE_STICKY lets
        // the bars reappear only briefly after a swipe.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
    }
}
