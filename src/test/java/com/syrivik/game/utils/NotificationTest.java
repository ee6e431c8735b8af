/*
 * Checks Notification.pushMessage against Robolectric's alarm and notification shadows: the
 * alarm's time and repeat, the notice it shows when fired, and that the next program start cancels
 * both. push() waits for the alarm because pushMessage schedules it on a pool thread.
 */
package com.syrivik.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** The game's pushMessage, which schedules on a pool thread. */
    private ScheduledAlarm push(String msg, int delay, int repeats, String key) throws InterruptedException {
        int before = alarms.getScheduledAlarms().size();
        Notification.pushMessage(msg, delay, repeats, key);
        // Polls up to 500 times at 10 ms each, about five seconds, until the alarm count changes.
        for (int i = 0; i < 500 && alarms.getScheduledAlarms().size() == before; i++) {
            Thread.sleep(10);
        }
        return alarms.peekNextScheduledAlarm();
    }

    /** A notice repeats as asked and shows when its alarm fires; the next launch cancels it. */
    @Test
    public void pushMessageSchedulesANoticeThatShowsAndTheNextStartCancelsIt() throws Exception {
        ProgramStart.start();
        long now = ShadowSystem.currentTimeMillis() / 1000;
        ScheduledAlarm alarm = push("come back", 30, 2, "daily");
        // A 30-second delay triggers at now plus 30 s, allowing a second for rounding to whole
        // seconds.
        assertTrue(Math.abs(alarm.getTriggerAtMs() / 1000 - (now + 30)) <= 1);
        // Two repeats schedule an hourly repeating alarm.
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());

        alarms.fireAlarm(alarm);
        GameSide.settle(Duration.ZERO);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice's id is the absolute hash of its key.
        android.app.Notification shown = shadowOf(nm).getNotification(Math.abs("daily".hashCode()));
        assertEquals("come back", shadowOf(shown).getContentText());
        assertEquals(context.getResources().getIdentifier("icon", "mipmap", context.getPackageName()),
                shown.getSmallIcon().getResId());

        // A second start removes both the scheduled alarm and the shown notice.
        ProgramStart.start();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void repeatsOutsideOneToFiveSchedulesOnce() throws Exception {
        ProgramStart.start();
        // Six repeats fall outside 1 to 5 and give interval 0, a one-time alarm.
        assertEquals(0, push("once", 5, 6, "once").getIntervalMs());
    }
}
