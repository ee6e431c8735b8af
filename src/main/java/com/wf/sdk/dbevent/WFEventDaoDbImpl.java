/*
 * Stores and reads SDK events in the wfevent table through the shared helper. Each method is
 * synchronized on the single instance and asks the helper for a writable database. When none is
 * available it returns null, 0 or nothing, and otherwise it closes the database before returning.
 * Reads take the lowest ids first, so the uploader can later delete exactly as many rows as it
 * sent. Age checks compare occur_time against midnight today minus dates days.
 */
package com.wf.sdk.dbevent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wf.sdk.obj.WFEventBean;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFTimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WFEventDaoDbImpl implements WFEventBeanDao {
	private static final String TAG = WFEventDaoDbImpl.class.getSimpleName();
	private static WFEventBeanDao sInstance;

	private WFDBHelper mDbHelper;
	private SQLiteDatabase mSqliteDatabase;

	private final static String TABLE_IS_EXITS_SQL = "select count(*) as c from Sqlite_master  where type ='table' and name ='%s'";

	/**
	 * Retention window in days, used by the age queries here and by the uploader's purge check;
	 * with 7 the offset is 7*24*3600*1000 = 604,800,000 ms, computed in int arithmetic.
	 */
	public static int dates = 7; // 默认删除7天前的数据

	private WFEventDaoDbImpl(Context context) {
		mDbHelper = WFDBHelper.getInstance(context);
	}

	public static synchronized WFEventBeanDao getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new WFEventDaoDbImpl(context);
		}
		return sInstance;
	}

	@Override
	public synchronized void addEvent(WFEventBean wfEventBean) {
		mSqliteDatabase = mDbHelper.getWritableDatabase();
		boolean isOpened = (mSqliteDatabase == null || !mSqliteDatabase
				.isOpen()) ? false : true;
		if (isOpened) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("sid", wfEventBean.sid);
			contentValues.put("sid_index", wfEventBean.sid_index);
			contentValues.put("occur_time", wfEventBean.occur_time);
			contentValues.put("event_data", wfEventBean.event_data);
			WFLogUtil.iT("插入的event_data", wfEventBean.event_data);

			// The id column is left out, so SQLite assigns it as the integer primary key, and that
			// id is the order the id-based reads and deletes follow.
			mSqliteDatabase.insert(WFDBHelper.SDK_EVENT_TABLE_NAME, null,
					contentValues);
			mSqliteDatabase.close();
		} else {
			WFLogUtil.iT(TAG, "addCkEvent 方法 mSqliteDatabase 为空");
		}
	}

	/**
	 * 获取 wfevent 表中所有的事件
	 */
	@Override
	public synchronized JSONArray findAllEvents() {
		mSqliteDatabase = mDbHelper.getWritableDatabase();
		boolean isOpened = (mSqliteDatabase == null || !mSqliteDatabase
				.isOpen()) ? false : true;

		if (isOpened) {
			JSONArray jsonArray = null;
			String sql = "select * from " + WFDBHelper.SDK_EVENT_TABLE_NAME;
			Cursor mCursor = mSqliteDatabase.rawQuery(sql, null);
			jsonArray = new JSONArray();
			while (mCursor.moveToNext()) {
				// Each element is the raw event_data string, not a parsed JSONObject as in
				// findEventsByCounts.
				jsonArray.put(mCursor.getString(mCursor.getColumnIndex("event_data")));
			}

			mCursor.close();
			mSqliteDatabase.close();

			return jsonArray;
		} else {
			WFLogUtil.iT(TAG, "findAllEvents 方法 mSqliteDatabase 为空");
			return null;
		}

	}

	/**
	 * 根据发生的时间，来查询N 天之前的数据
	 */
	@Override
	public synchronized int findEventCountsByTime() {
		mSqliteDatabase = mDbHelper.getWritableDatabase();
		boolean isOpened = (mSqliteDatabase == null || !mSqliteDatabase
				.isOpen()) ? false : true;
		if (isOpened) {
			int counts = 0;
			//当天0点往前推 dates 天的时间
			long timeWeekAgo =  WFTimeUtils.getZeroTime() - dates*24*3600*1000;

			String sql = "select count(id) from " + WFDBHelper.SDK_EVENT_TABLE_NAME + " where occur_time <" + timeWeekAgo;
			Cursor mCursor = mSqliteDatabase.rawQuery(sql, null);
			if (mCursor.moveToFirst()) {
				counts = mCursor.getInt(0);
			}

			mCursor.close();
			mSqliteDatabase.close();
			return counts;
		} else {
			WFLogUtil.iT(TAG, "finEventCountByTime 方法 mSqliteDatabase 为空或关闭");
			return 0;
		}

	}

	/**
	 * 根据传递的行数，读取指定数量事件，排列方式为id
	 */
	@Override
	public synchronized JSONArray findEventsByCounts(int count) {
		SQLiteDatabase mSqliteDatabase = mDbHelper.getWritableDatabase();
		boolean isOpened = (mSqliteDatabase == null || !mSqliteDatabase
				.isOpen()) ? false : true;
		if (isOpened) {
			JSONArray jsonArray = null;

			String sql = "select  * from " + WFDBHelper.SDK_EVENT_TABLE_NAME
					+ " order by id limit  " + count;
			WFLogUtil.iT("findEventsByCount>>sql==", sql);

			Cursor mCursor = mSqliteDatabase.rawQuery(sql, null);
			jsonArray = new JSONArray();
			List<Long> badIds = new ArrayList<Long>();
			while (mCursor.moveToNext()) {
				String object = mCursor.getString(mCursor
						.getColumnIndex("event_data"));

				// Rows whose event_data does not parse are skipped and removed from the table, so
				// the array length matches the lowest-id rows that remain.
				try {
					JSONObject event = new JSONObject(object);
					jsonArray.put(event);
				} catch (JSONException e) {
					e.printStackTrace();
					badIds.add(mCursor.getLong(mCursor.getColumnIndex("id")));
				}

			}

			mCursor.close();
			// The deletes run only after the cursor is closed, so the rows being read do not
			// change during the loop.
			for (Long badId : badIds) {
				mSqliteDatabase.delete(WFDBHelper.SDK_EVENT_TABLE_NAME, "id=?", new String[]{String.valueOf(badId)});
			}
			mSqliteDatabase.close();
			return jsonArray;
		} else {
			WFLogUtil.iT(TAG, "findEventsByCount 方法 mSqliteDatabase 为空或关闭");
			return null;
		}

	}

	/**
	 * 删除数据库所有事件
	 */
	@Override
	public synchronized void delAllEvents() {
		SQLiteDatabase mSqliteDatabase = mDbHelper.getWritableDatabase();
		boolean isOpened = (mSqliteDatabase == null || !mSqliteDatabase
				.isOpen()) ? false : true;

		if (isOpened) {
			if (!mSqliteDatabase.isOpen()) {
				mSqliteDatabase = mDbHelper.getWritableDatabase();
			}

			String sql = String.format(WFDBHelper.CLEAR_TABLE_DATA_SQL,
					WFDBHelper.SDK_EVENT_TABLE_NAME);
			mSqliteDatabase.execSQL(sql);
			mSqliteDatabase.close();
		} else {
			WFLogUtil.iT(TAG, "delAllCkEvent 方法 mSqliteDatabase 为空");
		}
	}

	/**
	 * 根据条数清除数据库事件，需根据排列方式来 删除
	 */
	@Override
	public synchronized void delEventByCounts(int count) {
		SQLiteDatabase mSqliteDatabase = mDbHelper.getWritableDatabase();
		boolean isOpened = (mSqliteDatabase == null || !mSqliteDatabase
				.isOpen()) ? false : true;

		if (isOpened) {
			if (!mSqliteDatabase.isOpen()) {
				mSqliteDatabase = mDbHelper.getWritableDatabase();
			}

			// The subquery picks the count lowest ids; with count 10 and 25 rows stored, the 10
			// lowest-id rows are removed and 15 remain, matching the batch that findEventsByCounts
			// returned.
			String sql = "delete  from " + WFDBHelper.SDK_EVENT_TABLE_NAME
					+ " where id  in(" + "select  id from "
					+ WFDBHelper.SDK_EVENT_TABLE_NAME + " order by id limit "
					+ count + ")";
			mSqliteDatabase.execSQL(sql);
			mSqliteDatabase.close();
		} else {
			WFLogUtil.iT(TAG, "delEventByCount 方法 mSqliteDatabase 为空");
		}
	}

	/**
	 * 删除N 天前的数据
	 */
	@Override
	public synchronized int delOldTimeEvent() {
		SQLiteDatabase mSqliteDatabase = mDbHelper.getWritableDatabase();
		// Only null is checked here, and 1 is returned whenever the delete runs, however many rows
		// it removed.
		boolean isOpened = mSqliteDatabase == null ? false : true;

		if (isOpened) {

			//当天0点往前推 dates 天的时间
			long timeWeekAgo = WFTimeUtils.getZeroTime() - dates*24*3600*1000;

			String selectSql = "select sid from "
					+ WFDBHelper.SDK_EVENT_TABLE_NAME
					+ " where occur_time <" + timeWeekAgo;

			// 删除与早于该时间的事件 sid 相同的所有事件
			String sql = "delete  from " + WFDBHelper.SDK_EVENT_TABLE_NAME
					+ " where sid  in(" + selectSql + ")" ;

			WFLogUtil.iT("delEventBySid  >>  sql===", sql);
			mSqliteDatabase.execSQL(sql);

			mSqliteDatabase.close();
			return 1;
		} else {
			WFLogUtil.iT(TAG, "delOldEvent 方法 mSqliteDatabase 为空");
			return 0;
		}

	}

	/**
	 * 判断某张表是否存在
	 * 
	 * @param db
	 * @param tableName
	 *            表名
	 */
	public static boolean tableIsExists(SQLiteDatabase db, String tableName) {
		// Works on whatever database is passed in, not the helper's; returns false for a null name
		// and when the query throws.
		boolean result = false;

		if (tableName == null) {
			return false;
		}

		// 转义单引号，防止表名破坏 SQL 语句
		String sql = String.format(TABLE_IS_EXITS_SQL, tableName.replace("'", "''"));
		WFLogUtil.iT("tableIsExists>>sql", sql);

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
			// count(*) yields one row, and a value above zero means sqlite_master lists a table
			// with that name, such as wfevent after onCreate.
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);

				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

}
