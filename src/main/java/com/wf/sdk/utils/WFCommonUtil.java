/*
 * Static helpers used across the SDK, none of which call one another. They cover click debouncing,
 * string lookup with a default, orientation checks, tip and update dialogs, and JSON-to-map
 * conversion with key aliases. Others load config JSON from META-INF with an assets fallback,
 * validate URLs, format prices, and query running processes through ActivityManager. Only
 * isDoubleClick keeps state, in lastClickTime, which every caller in the process shares.
 */
package com.wf.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.wf.sdk.itfaces.WFIDialogListener;
import com.wf.sdk.view.UpdateAppCheckDialog;
import com.wf.sdk.view.WFTipsDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WFCommonUtil {
    /**
     * 防暴力点击
     * @return false 暂时没有被点击过
     */

    private static long lastClickTime = 0;

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click, and then
     * leaves lastClickTime unchanged, so rapid clicks are measured from the first one. For
     * example, clicks at 0, 500 and 1200 ms give false, true, false. An interval of exactly 0 ms
     * is treated as a new click and resets the time. Because the time is shared, a click on one
     * button also debounces clicks on any other.
     */
    public static  boolean isDoubleClick(){
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (0<timeInterval&&timeInterval<1000){
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static String getString(Context context,String resName,String defValue){
        int id = WFUniR.getStringId(context,resName);
        // A resource id of 0 means the name was not found, so the default is returned instead of
        // calling getString with an invalid id.
        return id == 0 ? defValue : context.getString(id);

    }


    /**
     * 是否是支持横屏的游戏
     */
    public static boolean isLandscape(Activity context) {
        // Any orientation other than landscape or portrait, such as undefined, is treated as
        // landscape.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation!= Configuration.ORIENTATION_LANDSCAPE&&orientation!=Configuration.ORIENTATION_PORTRAIT)
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    public static void showTip(Context context,String tipContent,WFIDialogListener listener){
        showTip( context, tipContent, listener,true); }


    public static void showTip(Context context,String tipContent,WFIDialogListener listener,boolean hideCancelBtn) {

        WFTipsDialog tipsDialog = new WFTipsDialog(context);

        tipsDialog.show();

        tipsDialog.setDialogTips(tipContent);
        // When hideCancelBtn is true the cancel button is GONE, otherwise VISIBLE. The
        // three-argument overload passes true. A null listener leaves the dialog without one set
        // here.
        tipsDialog.setCancelBtVisiable(hideCancelBtn?View.GONE:View.VISIBLE);
        if (listener != null)
            tipsDialog.setListener(listener);
    }

    public static void UpdateAppCheckDialog(Activity context,int downLoadType ,String url) {
        UpdateAppCheckDialog dialog = new UpdateAppCheckDialog(context,downLoadType,url);
        dialog.show();
    }

    /**
     * Fills and returns the caller's map, which must not be null, storing every key with its
     * optString value. Six short keys are also copied under a readable name: for example,
     * {"ab":"123"} yields both "ab"→"123" and "orderId"→"123". If two keys map to the same name,
     * whichever is iterated last wins.
     */
    public static HashMap<String, String> parseJSON2Map(JSONObject paramJObj,
                                                         HashMap<String, String> hashMap) {

        Iterator<String> it = paramJObj.keys();
        String key = "";
        String value = "";
        while (it.hasNext()) {
            key = it.next();
            value = paramJObj.optString(key);
            hashMap.put(key, value);
            // short server keys are also stored under their readable names
            switch (key) {
                case "aa":
                    hashMap.put("mRate", value);
                    break;
                case "ab":
                    hashMap.put("orderId",value);
                    break;
                case "ad":
                    hashMap.put("payCode",value);
                    break;
                case "ae":
                    hashMap.put("pay_url",value);
                    break;
                case "af":
                    hashMap.put("prepay_id",value);
                    break;
                case "ag":
                    hashMap.put("prepay_url",value);
                    break;
                default:
            }
        }
        return hashMap;
    }

    /**
     * META-INF content takes priority, and assets are read only when it returns null. Invalid
     * JSON, or no content in either source, yields null.
     */
    public static JSONObject getDefaultMetaInfoOrAssetsJsonObject(Context context, String jsonFileName) {
        String defaultJsonContent = WFSDKTools.get_META_INF_Configs(context, jsonFileName);

        if (defaultJsonContent == null) {
            WFLogUtil.iT("", "read Asset/"+jsonFileName);
            defaultJsonContent = WFSDKTools.getAssetConfigs(context,jsonFileName);
        }
        if (defaultJsonContent != null) {
            try {
                JSONObject json = new JSONObject(defaultJsonContent);
                WFLogUtil.iT("", "return getGamePersonal data from Asset or metaInfo");
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        WFLogUtil.iT("", "return getGamePersonal null ,,,,");
        return null;
    }

    /**
     * Uses the same lookup order as the JSONObject variant but parses a JSONArray. A parse error
     * and missing content both return null.
     */
    public static JSONArray getDefaultMetaInfoOrAssetsJsonArray(Context context, String jsonFileName) {
        String defaultJsonContent = WFSDKTools.get_META_INF_Configs(context, jsonFileName);

        if (defaultJsonContent == null) {
            WFLogUtil.iT("", "read assets/"+jsonFileName);
            defaultJsonContent = WFSDKTools.getAssetConfigs(context,jsonFileName);
        }
        if (defaultJsonContent != null) {
            try {
                return new JSONArray(defaultJsonContent);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * True only for a non-empty string that the java.net.URL constructor accepts. That constructor
     * requires a known protocol but does not check that the host exists.
     */
    static boolean isValidURL(String urlStr) {
        boolean validURL = false;
        if(urlStr != null && urlStr.length() > 0) {
            try {
                new URL(urlStr);
                validURL = true;
            } catch (MalformedURLException e) {

            }
        }
        return validURL;
    }

    /**
     * Converts an amount in hundredths to text with exactly two decimals and at least one integer
     * digit. For example, 1999 gives "19.99" and 5 gives "0.05".
     */
    public static String intTo2Point(int pirce) {
        double priceFormat = pirce * 0.01;
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(priceFormat);
    }

    /**
     * True only if a running process whose name equals the package name has foreground importance.
     * Processes of the app with a suffixed name are not matched, and a null process list gives
     * false.
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;

    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        // Looks for the entry whose pid equals this process's pid. Returns null when the list is
        // empty, when no entry matches, or when any exception is thrown.
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
                    .getRunningAppProcesses();
            if (appProcessList != null && appProcessList.size() > 0) {

                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }



}
