package com.syrivik.game.utils.local_notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Local notifications: each one is kept in the "LocalNotification" preferences (id to its JSON)
 * and scheduled with the AlarmManager; TriggerReceiver shows it when the alarm fires.
 */
public class Manager {
    static final String PREF_KEY = "LocalNotification";
    static final String EXTRA_OPTIONS = "options";

    private final Context context;

    private Manager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Manager getInstance(Context context) {
        return new Manager(context);
    }

    /**
     * Keys: id, text, at (epoch seconds), smallIcon and icon (resource names), every (day, hour,
     * minute, second or week; absent for a single notice).
     */
    public void schedule(JSONObject options) {
        int id = options.optInt("id");
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(id), options.toString()).commit();

        Intent intent = new Intent(context, TriggerReceiver.class);
        intent.putExtra(EXTRA_OPTIONS, options.toString());
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long triggerAt = options.optLong("at") * 1000;
        long interval = getInterval(options.optString("every"));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (interval > 0) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, pi);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pi);
        }
    }

    /**
     * Cancels the alarms of every kept notice and removes the shown notifications.
     */
    public void cancelAll() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (String id : context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).getAll().keySet()) {
            Intent intent = new Intent(context, TriggerReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(context, Integer.parseInt(id), intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pi != null) {
                alarmManager.cancel(pi);
                pi.cancel();
            }
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Forgets every kept notice, and the ids that Notification.pushMessage records.
     */
    public static void cleanAllInfo(Context context) {
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("LocalNotificationIds", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static long getInterval(String every) {
        switch (every) {
            case "day":
                return AlarmManager.INTERVAL_DAY;
            case "hour":
                return AlarmManager.INTERVAL_HOUR;
            case "minute":
                return 60 * 1000;
            case "second":
                return 1000;
            case "week":
                return 7 * AlarmManager.INTERVAL_DAY;
            default:
                return 0;
        }
    }
}
