/*
 * Static helpers for shutting the game down, building a listener object from a class name, and
 * throttling repeated taps. killGame releases the mix SDK before finishing activities and ending
 * the process. Two separate timestamps throttle ordinary clicks and login clicks independently, so
 * a login tap does not block a general click.
 */
package com.wf.sdk.utils;

import com.wf.sdk.CnMixSdk;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IApplicationListener;

public class CnCommonUtil {

    private static final String TAG = CnCommonUtil.class.getSimpleName();

    /**************************************************************
     * killGame
     **************************************************************/
    public static void killGame() {
        // Release runs first, while the process is still fully alive; the process is killed at the
        // end, so nothing after a call to this method runs.
        CnMixSdk.getInstance().release();

        // finishAffinity is only called when a context is held; otherwise the process is simply
        // killed.
        if (CnSdkImpl.getInstance().getContext() != null) {
            CnSdkImpl.getInstance().getContext().finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**************************************************************
     * 生成当前渠道需求 Application Listener 对象
     **************************************************************/
    public static IApplicationListener newApplicationInstance(String clsName) {
        if (clsName == null) {
            return null;
        }
        try {
            Class cls = Class.forName(clsName);
            // Needs a public no-argument constructor; each of the three caught failures prints a
            // stack trace and ends in null, the same result as a null name.
            return (IApplicationListener) cls.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static long lastClickTime = 0L;

    public static boolean isDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        long diff = curClickTime - lastClickTime;
        // A call within 1000 ms of the last accepted click returns true and leaves the timestamp
        // unchanged, so the window counts from the last accepted click. Example: accepted at 5000,
        // calls at 5400 and 5900 both return true, 6000 returns false and becomes the new mark. A
        // zero or negative difference counts as a new click.
        if (0 < diff && diff < 1000) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    private static long lastLoginTime = 0L;

    public static boolean isDoubleLoginClick() {
        long curClickTime = System.currentTimeMillis();
        long diff = curClickTime - lastLoginTime;
        // Same rule as isDoubleClick, but with its own timestamp.
        if (0 < diff && diff < 1000) {
            return true;
        }
        lastLoginTime = curClickTime;
        return false;
    }
}
