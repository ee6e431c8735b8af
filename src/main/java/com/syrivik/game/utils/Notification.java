/*
 * Static front end to the local notification Manager. init stores the context and clears
 * everything scheduled or stored before, so it must run before pushMessage or removeNotification,
 * which both use that context. pushMessage builds a JSON descriptor on a background thread,
 * schedules it and records its id in SharedPreferences. registerNotification stores the user id
 * and starts a service only when setServiceIntent supplied an intent first.
 */
package com.syrivik.game.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.syrivik.game.utils.local_notification.Manager;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification {
    private static Intent pServiceIntent;
    private static String userID;
    private static Context pContext;

    public static String getUid() {
        return userID;
    }
    public static void init(Context context) {
        pContext = context;

        //for清理
        Manager manager = Manager.getInstance(pContext);
        manager.cancelAll();
        Manager.cleanAllInfo(pContext);
    }



    /**
     * delay is in seconds from now; repeats 1 to 5 map to day, hour, minute, second and week, and
     * any other value schedules a single notification. The same key always hashes to the same id.
     */
    public static void pushMessage(final String msg, final int delay, final int repeats, final String key) {
        Log.e("--- pushMessage", "msg:" + msg + ", delay:" + String.valueOf(delay) + ", repeats:" + String.valueOf(repeats));

        Runnable runnable = new Runnable() {
            public void run() {

                // Taking the absolute value keeps ids non-negative, except for a hash equal to
                // Integer.MIN_VALUE, which stays negative.
                int keyInt = Math.abs(key.hashCode());
                String keyStr = String.valueOf(keyInt);
                try {
                    JSONObject json = new JSONObject();
                    json.put("id", keyInt);
                    json.put("text", msg);
                    // The time is in whole seconds: with a clock of 5,000,900 ms and delay 60,
                    // integer division gives 5000, and the stored value is 5060.
                    json.put("at", (System.currentTimeMillis() + 0) / 1000 + delay);
                    json.put("smallIcon", "icon");
                    json.put("icon", "icon");

                    if (repeats == 1) {
                        json.put("every", "day");
                    } else if (repeats == 2) {
                        json.put("every", "hour");
                    } else if (repeats == 3) {
                        json.put("every", "minute");
                    } else if (repeats == 4) {
                        json.put("every", "second");
                    } else if (repeats == 5) {
                        json.put("every", "week");
                    }

                    Manager manager = Manager.getInstance(pContext);
                    manager.schedule(json);

                    SharedPreferences data = pContext.getSharedPreferences("LocalNotificationIds", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = data.edit();
                    // The id is stored as both key and value; commit writes synchronously, which
                    // is acceptable here because this runs on a pool thread.
                    editor.putString(keyStr, keyStr);
                    editor.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs on the shared AsyncTask pool, so the call returns at once, and several pushes may
        // finish in any order.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);

    }

    public static void onResume() {
    }

    public static void onPause() {
    }



    public static void registerNotification(String uid) {
        userID = uid;
        // Without an intent from setServiceIntent, only the uid is stored.
        if(pServiceIntent != null) {

            pContext.startService(pServiceIntent);
        }
    }

    /**
     * Does the same cleanup as init, cancelling what is scheduled and wiping stored info.
     */
    public static void removeNotification() {
        Manager manager = Manager.getInstance(pContext);
        manager.cancelAll();
        Manager.cleanAllInfo(pContext);
    }

    public static void setServiceIntent(Intent intent) {
        pServiceIntent = intent;
    }
}
