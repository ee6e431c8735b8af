/*
 * Tests of the analytics event store through its singleton DAO. Events saved through EventUtil
 * come back oldest first in batches of a chosen size. Old events are deleted together with the
 * rest of their session. The upload task started by initDbEvent reschedules itself on the main
 * looper at the stored interval.
 */
package com.wf.sdk.base.analytics.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.AnalyticsDataApi;
import com.wf.sdk.base.analytics.model.EventDbInfo;
import com.wf.sdk.base.analytics.utils.EventUtil;
import com.wf.sdk.base.constants.SpConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.utils.file.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbEventStoreTest {
    private Application app;
    private DbEventDaoDbImpl dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseLibManager.getInstance().init(app, PluginFactory.getInstance().getSDKConfig(app));
        dao = DbEventDaoDbImpl.getInstance(app);
        // The DAO instance is shared across tests, so every stored row is fetched with a count of
        // -1 and deleted, giving each test an empty table.
        dao.delEvents(dao.findEventsByCounts(-1));
    }

    /**
     * Writes a row directly with a chosen session id and time, skipping EventUtil, so a test can
     * backdate an event.
     */
    private void add(String sid, long occurTime, String data) {
        EventDbInfo info = new EventDbInfo();
        info.sid = sid;
        info.occurTime = occurTime;
        info.eventData = data;
        dao.addEvent(info);
    }

    @Test
    public void savedEventsComeBackOldestFirstInBatches() {
        for (int i = 0; i < 12; i++) {
            // Twelve events are saved in order, with types 0 through 11.
            EventUtil.getInstance().saveEvent(app, "{\"type\":" + i + "}");
        }
        List<EventDbInfo> batch = dao.findEventsByCounts(10);
        assertEquals(10, batch.size());
        assertEquals("{\"type\":0}", batch.get(0).eventData);
        // saveEvent stamps each event with the current BaseLibManager session id.
        assertEquals(BaseLibManager.sessionId, batch.get(0).sid);

        dao.delEvents(batch);
        List<EventDbInfo> rest = dao.findEventsByCounts(10);
        // Twelve saved minus the ten deleted leaves two, and the older of those is type 10.
        assertEquals(2, rest.size());
        assertEquals("{\"type\":10}", rest.get(0).eventData);
    }

    @Test
    public void oldEventsGoWithTheirWholeSession() {
        long now = System.currentTimeMillis();
        add("old", now - Duration.ofDays(8).toMillis(), "{\"type\":1}");
        add("old", now, "{\"type\":2}");
        add("new", now, "{\"type\":3}");
        // With a cutoff seven days back, only the eight-day-old row is older, yet the "old" row
        // stamped now also goes, because deletion takes the whole session; "new" stays.
        dao.delOldTimeEvent(now - Duration.ofDays(7).toMillis());
        List<EventDbInfo> left = dao.findEventsByCounts(10);
        assertEquals(1, left.size());
        assertEquals("new", left.get(0).sid);
    }

    @Test
    public void uploadRunsAgainAfterTheStoredIntervalOrFiveMinutes() {
        AnalyticsDataApi.initDbEvent(app);
        shadowOf(Looper.getMainLooper()).idle();
        // With no interval stored, the next run is five minutes away.
        assertEquals(Duration.ofMinutes(5), nextRunIn());

        // The stored value is read as minutes: 2 here becomes a two-minute wait.
        SpUtil.setInt(app, SpConstants.EVENT_INTERVAL, 2);
        // Advancing five minutes runs the task, which reads the new interval and schedules its
        // next run two minutes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(Duration.ofMinutes(2), nextRunIn());
    }

    private Duration nextRunIn() {
        // The wait is the scheduled uptime of the next main-looper task minus the current uptime.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    }
}
