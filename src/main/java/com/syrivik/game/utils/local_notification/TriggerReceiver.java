/*
 * Runs when a scheduled alarm broadcast arrives: it parses the notice JSON from the "options"
 * extra, builds a notification titled with the app's label and the notice text, and posts it under
 * the notice id. On Android 8 and later it first registers a notification channel. A tap opens the
 * app's launch activity when one exists, and the notification then clears itself.
 */
package com.syrivik.game.utils.local_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fired by the alarm that Manager.schedule sets: shows the notice as a system notification.
 */
public class TriggerReceiver extends BroadcastReceiver {
    private static final String TAG = "TriggerReceiver";
    private static final String CHANNEL_ID = "local_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject options;
        try {
            // Malformed JSON ends the receive with a log entry and no notification.
            options = new JSONObject(intent.getStringExtra(Manager.EXTRA_OPTIONS));
        } catch (JSONException e) {
            Log.e(TAG, "no notification options", e);
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        android.app.Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every alarm; with the same channel id later calls add no new channel, and
            // the channel is named after the app label.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new android.app.Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new android.app.Notification.Builder(context);
        }
        builder.setContentTitle(title)
                .setContentText(options.optString("text"))
                .setSmallIcon(getIconId(context, options.optString("smallIcon")))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getIconId(context, options.optString("icon"))))
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Request code 0 with FLAG_IMMUTABLE means every notice shares this one launch
            // PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        // Posting under the notice id makes a repeat of the same notice replace the earlier one
        // instead of stacking.
        nm.notify(options.optInt("id"), builder.build());
    }

    /** A mipmap of that name, else a drawable. */
    private static int getIconId(Context context, String name) {
        // e.g. for "ic_notify" it returns the mipmap id if one exists, else the drawable id, and 0
        // when neither exists because getIdentifier returns 0 for an unknown name.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
