/*
 * Singleton that keeps the current track id and type and saves raw event strings to the local
 * event database. saveEvent builds a row stamped with the session id, the current per-session
 * index and the wall-clock time. It then attaches the data and hands the row to DbEventDaoDbImpl.
 */
package com.wf.sdk.base.analytics.utils;

import android.content.Context;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.database.DbEventDaoDbImpl;
import com.wf.sdk.base.analytics.model.EventDbInfo;
import com.wf.sdk.base.constants.TrackType;

public class EventUtil {
    private static final String TAG = EventUtil.class.getSimpleName();
    private static EventUtil instance;

    private String trackId;
    private TrackType trackType;

    private EventUtil() {

    }

    public static EventUtil getInstance() {
        if (instance == null) {
            instance = new EventUtil();
        }
        return instance;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public TrackType getTrackType() {
        return trackType;
    }

    public void setTrackType(TrackType trackType) {
        this.trackType = trackType;
    }

    /**
     * 保存运营事件至本地数据库
     */
    public void saveEvent(Context context, String eventData) {
        // Without a context the database cannot be reached, so the event is dropped silently.
        if (context == null) {
            return;
        }
        EventDbInfo eventDbInfo = getEventDbInfo();
        eventDbInfo.eventData = eventData;
        DbEventDaoDbImpl.getInstance(context).addEvent(eventDbInfo);
    }

    /**
     * 构建待保存的事件记录
     */
    private EventDbInfo getEventDbInfo() {
        // id is not set here; the other fields are filled here or, for eventData, in saveEvent
        // before the row is added.
        EventDbInfo eventDbInfo = new EventDbInfo();
        eventDbInfo.sid = BaseLibManager.sessionId;
        // Reads the shared index without changing it; EventRequestData alone advances it.
        eventDbInfo.sidIndex = BaseLibManager.sidIndex.get();
        eventDbInfo.occurTime = System.currentTimeMillis();
        return eventDbInfo;
    }
}
