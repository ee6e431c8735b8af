/*
 * Runs a periodic event upload driven by an Android Handler: each run starts a background thread,
 * then reposts itself after the stored interval in minutes. The thread acts only when the network
 * is available. It first purges old events if the last successful upload is more than dates days
 * before midnight today. It then sends batches of up to count events, lowest id first, and deletes
 * each batch once the server accepts it; the result field carries the batch from
 * selectEventByCounts to beginUploadEvent.
 */
package com.wf.sdk.dbevent;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.wf.sdk.WFConstants;
import com.wf.sdk.WFSDK;
import com.wf.sdk.utils.WFDeviceUtil;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFTimeUtils;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.utils.netutil.WFHttpPostUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WFUploadEventRunable implements Runnable {

	private final static String TAG = WFUploadEventRunable.class.getSimpleName();

	private JSONArray result;
	/**
	 * Batch size; a batch that comes back full is the signal that more rows may be waiting.
	 */
	private int count = 10;

	Handler handler = null;
	Context mContext = null;

	public WFUploadEventRunable(Handler handler, Context context) {
		this.handler = handler;
		this.mContext = context;
	}

	@Override
	public void run() {

		Thread t = new Thread() {
			@Override
			public void run() {
				// 如果有网络
				if (WFDeviceUtil.isNetWorkAvailable(mContext)) {
					long updateTime = WFSPUtil.getLong(mContext,
							"uploadTime", 0L);
					// 上传时间与当天0点时间差 大于 dates 天
					if (WFTimeUtils.getZeroTime() - updateTime > WFEventDaoDbImpl.dates * 24 * 3600 * 1000) {
						delOldDaysEvent();
					}
					beginUploadEvent();
				}
			}
		};
		t.start();

		// 获取上传时间间隔，SharedPreferences 中未设置时使用 SDK 的默认值
		int time = WFSPUtil
				.getInt(mContext, "event_interval", -1);
		// A stored 0, as written when the server reply has no time field, also falls back to the
		// SDK default.
		if (time <= 0) {
			time = WFSDK.getInstance().getEventUploadInterval();
		}

		handler.postDelayed(this, time * 60 * 1000); // 发送消息定时上报事件
	}

	/**
	 * 上报数据库事件
	 */
	private synchronized void beginUploadEvent() {
		// 根据传递的行数，读取指定数量事件，排列方式为id
		String data = selectEventByCounts();

		if (data == null) {
			return;
		}

		// Read before the upload so that the delete below removes exactly as many lowest-id rows
		// as were sent.
		int length = result.length();

		String url = WFSDK.getInstance().getSdkSwichUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}

		WFLogUtil.iT("", "begin upload event data data=");
		JSONObject resultJson = WFHttpPostUtil.doHttpPostReturnJsonObjects(
				mContext,
				WFConstants.EventUrl,
				data);
		if (resultJson == null) {
			return;
		}
		int resultCode = resultJson.optInt("resultCode");
		// 如果上报成功
		if (resultCode >= 0) {
			try {
				JSONObject strString = resultJson.getJSONObject("result");
				// 间隔时间
				int time = strString.optInt("time");
				WFSPUtil.setInt(mContext,
						"event_interval", time);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 保存本次上报时间
			WFSPUtil.setLong(mContext,
					"uploadTime", System.currentTimeMillis());
			// 根据传递的行数，删除指定数量的事件，排列方式为id
			WFEventDaoDbImpl.getInstance(mContext).delEventByCounts(length);

			// Repeats while batches come back full; a batch of fewer than 10 ends the loop until
			// the next scheduled run, including one shortened by dropped unparsable rows.
			if (length == count) {
				Log.i("test", "继续查找删除数据");
				beginUploadEvent();
			}
		}

	}

	/**
	 * 删除N天前的数据
	 */
	private void delOldDaysEvent() {
		int count = WFEventDaoDbImpl.getInstance(mContext)
				.findEventCountsByTime();
		if (count < 1) {
			WFLogUtil.iT(TAG, "未查询到N天前的相关数据");
			return;
		}

		WFLogUtil.iT(TAG, "查询到天前数据长度 ：" + count + "并进行删除");
		WFEventDaoDbImpl.getInstance(mContext).delOldTimeEvent();

	}

	/**
	 * 根据传递的行数，读取指定数量事件，排列方式为id
	 * 
	 * @return 返回json格式数据
	 */
	private String selectEventByCounts() {

		result = WFEventDaoDbImpl.getInstance(mContext)
				.findEventsByCounts(count);

		if (result == null || result.length() == 0) {
			Log.i("test", "未查询到相关数据");
			return null;
		}

		Log.i("test", "查询到的数据条数为==" + result.length());
		String ret = result.toString();

		return ret;
	}

}
