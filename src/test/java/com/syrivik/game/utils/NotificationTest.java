package com.syrivik.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationTest {
    private Context context;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Notification.init(context);
    }

    private ScheduledAlarm push(String msg, int delay, int repeats, String key) throws InterruptedException {
        int before = alarms.getScheduledAlarms().size();
        Notification.pushMessage(msg, delay, repeats, key);
        for (int i = 0; i < 500 && alarms.getScheduledAlarms().size() == before; i++) {
            Thread.sleep(10);
        }
        return alarms.peekNextScheduledAlarm();
    }

    @Test
    public void pushMessageSchedulesRepeatingNoticeThatShows() throws Exception {
        long now = ShadowSystem.currentTimeMillis() / 1000;
        ScheduledAlarm alarm = push("come back", 30, 2, "daily");
        assertTrue(Math.abs(alarm.getTriggerAtMs() / 1000 - (now + 30)) <= 1);
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(nm).getNotification(Math.abs("daily".hashCode()));
        assertEquals("come back", shadowOf(shown).getContentText());

        Notification.init(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void repeatsOutsideOneToFiveSchedulesOnce() throws Exception {
        assertEquals(0, push("once", 5, 6, "once").getIntervalMs());
    }
}
