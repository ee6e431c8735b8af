/*
 * Stores analytics events that could not be sent, in table wfevent of the SQLite file wf_sdk.db,
 * through one process-wide instance. Callers add rows, read the oldest rows by id in batches,
 * delete the rows they sent, and purge sessions by occurrence time; each access method is
 * synchronized on the instance, so these steps do not interleave.
 */
package com.wf.sdk.base.analytics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wf.sdk.base.analytics.model.EventDbInfo;
import com.wf.sdk.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报失败的运营事件的本地存储（库 wf_sdk.db，表 wfevent）
 */
public class DbEventDaoDbImpl extends SQLiteOpenHelper {
    private static final String TAG = DbEventDaoDbImpl.class.getSimpleName();
    private static final String DB_NAME = "wf_sdk.db";
    private static final String TABLE = "wfevent";
    /**
     * id is an integer primary key, so SQLite fills it on insert, normally one above the largest
     * id, which lets order by id read the earliest inserted rows first.
     */
    private static final String CREATE_TABLE_SQL = "create table " + TABLE
            + "(id integer primary key ,sid varchar,sid_index integer,occur_time long,event_data varchar)";

    /**
     * 默认删除 7 天前的数据
     */
    public static int dates = 7;

    private static DbEventDaoDbImpl sInstance;

    private DbEventDaoDbImpl(Context context) {
        super(context, DB_NAME, null, 4);
    }

    public static synchronized DbEventDaoDbImpl getInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context, so an Activity passed in is not held by the
            // singleton.
            sInstance = new DbEventDaoDbImpl(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so on a version change the existing table is kept unchanged.
        LogUtil.iT(TAG, "onUpgrade " + oldVersion + "->" + newVersion);
    }

    public synchronized void addEvent(EventDbInfo info) {
        ContentValues values = new ContentValues();
        values.put("sid", info.sid);
        values.put("sid_index", info.sidIndex);
        values.put("occur_time", info.occurTime);
        values.put("event_data", info.eventData);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 按 id 顺序读取最早的 count 条事件
     */
    public synchronized List<EventDbInfo> findEventsByCounts(int count) {
        List<EventDbInfo> events = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery(
                "select id, sid, sid_index, occur_time, event_data from " + TABLE + " order by id limit ?",
                new String[]{String.valueOf(count)});
        while (cursor.moveToNext()) {
            EventDbInfo info = new EventDbInfo();
            // id is read as a string so delEvents can pass it directly as a selection argument.
            info.id = cursor.getString(0);
            info.sid = cursor.getString(1);
            info.sidIndex = cursor.getInt(2);
            info.occurTime = cursor.getLong(3);
            info.eventData = cursor.getString(4);
            events.add(info);
        }
        cursor.close();
        return events;
    }

    public synchronized void delEvents(List<EventDbInfo> events) {
        SQLiteDatabase db = getWritableDatabase();
        for (EventDbInfo info : events) {
            db.delete(TABLE, "id = ?", new String[]{info.id});
        }
    }

    /**
     * 删除与 {@code before} 之前发生的事件同一 sid 的全部事件
     */
    public synchronized void delOldTimeEvent(long before) {
        // The filter is on sid: if session A has one row older than the cut-off and one newer,
        // both rows are deleted.
        getWritableDatabase().execSQL("delete from " + TABLE + " where sid in (select sid from " + TABLE
                + " where occur_time < ?)", new Object[]{before});
    }
}
