/*
 * Provides one shared SQLite helper for the SDK's event store. It creates the single wfevent table
 * on first open. It hands out a cached writable database only when the device reports more than
 * 200,000,000 bytes of available memory and external storage is mounted; otherwise it returns
 * null, so every caller must check for null. Callers close the database after each use, and the
 * next call sees the closed handle and reopens it.
 */
package com.wf.sdk.dbevent;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.wf.sdk.utils.WFLogUtil;

public class WFDBHelper extends SQLiteOpenHelper {
	private static final String TAG = WFDBHelper.class.getSimpleName();
	private static WFDBHelper instance;

	private Context context;

	private static String DB_NAME = "wf_sdk.db";

	public static String SDK_EVENT_TABLE_NAME = "wfevent";

	public static final String CREATE_SDK_EVENT_TABLE_SQL = "create table "
			+ WFDBHelper.SDK_EVENT_TABLE_NAME
			+ "(id integer primary key ,sid varchar,sid_index integer,occur_time long,event_data varchar)";

	public static final String CLEAR_TABLE_DATA_SQL = "delete from %s";

	private WFDBHelper(Context context) {
		// Schema version 4; onUpgrade only logs, so raising the version changes no tables.
		super(context, DB_NAME, null, 4);
		this.context = context;
	}

	public static synchronized WFDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WFDBHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		WFLogUtil.iT("DBHelper.onCreate", "第一创建数据库被执行,只被执行一次");
		db.execSQL(CREATE_SDK_EVENT_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		WFLogUtil.iT("DBHelper.onUpgrade", "数据库被更新了");
		WFLogUtil.iT("oldVersion", oldVersion);
		WFLogUtil.iT("newVersion", newVersion);
	}

	public static long getAvailMemory(Context context) {// 获取android当前可用内存大小
		ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		WFLogUtil.i(TAG, "手机当前可用内存：" + mi.availMem);
		return mi.availMem;
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase()
			throws SQLiteCantOpenDatabaseException {
		// Reopens when no handle is cached or a caller has closed it; if the open throws, the
		// exception is dropped and the cached value is returned as it is.
		if (mSqLiteDatabase == null || !mSqLiteDatabase.isOpen()) {
			/* 如果当前手机可用内存不大于200000000字节或未挂载SD卡，就不尝试获取数据库 */
			if (context != null && getAvailMemory(context) > 200000000
					&& "mounted".equals(Environment.getExternalStorageState())) {
				try {
					mSqLiteDatabase = super.getWritableDatabase();
				} catch (Exception e) {
				}
			} else {
				return null;
			}
		}
		return mSqLiteDatabase;
	}

	private SQLiteDatabase mSqLiteDatabase;
}
