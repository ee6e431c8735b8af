/*
 * Resends stored events. Each run starts a worker thread that purges events past the retention
 * window and uploads the oldest stored batch, while the handler re-posts this same runnable after
 * the interval kept under EVENT_INTERVAL. A successful upload deletes the sent rows, may update
 * that interval from the reply, and sends the next batch at once when the batch was full.
 */
package com.wf.sdk.base.analytics.database;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonParseException;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.analytics.model.EventDbInfo;
import com.wf.sdk.base.constants.SpConstants;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.EventRequestData;
import com.wf.sdk.base.model.EventRequestDataWrapper;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;

import java.util.List;
import java.util.Map;

/**
 * 补传本地保存的事件：每次运行在子线程删除 7 天前的事件，读出最早的一批（10 条）上报，成功后删除，满批则继续；
 * 然后按 event_interval（分钟）把自己再投递到 handler 上。
 */
public class DbUploadEventRunnable implements Runnable {
    private static final String TAG = DbUploadEventRunnable.class.getSimpleName();
    private static final int COUNT = 10;
    private static final int DEFAULT_INTERVAL_MINUTES = 5;
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    private final Handler handler;
    private final Context mContext;

    public DbUploadEventRunnable(Handler handler, Context context) {
        this.handler = handler;
        this.mContext = context;
    }

    @Override
    public void run() {
        new Thread() {
            @Override
            public void run() {
                // e.g. with dates 7 the cut-off is now minus 604,800,000 ms.
                long before = System.currentTimeMillis() - DbEventDaoDbImpl.dates * DAY_MILLIS;
                DbEventDaoDbImpl.getInstance(mContext).delOldTimeEvent(before);
                beginUploadEvent();
            }
        }.start();

        // The default -1 and any stored value of 0 or less fall back to 5 minutes; a stored 3
        // gives a delay of 180,000 ms.
        int time = SpUtil.getInt(mContext, SpConstants.EVENT_INTERVAL, -1);
        if (time <= 0) {
            time = DEFAULT_INTERVAL_MINUTES;
        }
        // Scheduled on the calling thread, not the worker, so the next run is posted whether or
        // not this upload finishes.
        handler.postDelayed(this, time * 60 * 1000L);
    }

    private void beginUploadEvent() {
        // Final so the callback deletes exactly the rows read here.
        final List<EventDbInfo> events = DbEventDaoDbImpl.getInstance(mContext).findEventsByCounts(COUNT);
        if (events.isEmpty()) {
            return;
        }
        EventRequestDataWrapper wrapper = new EventRequestDataWrapper();
        for (EventDbInfo info : events) {
            try {
                wrapper.addData(GsonFactory.getSingletonGson().fromJson(info.eventData, EventRequestData.class));
            } catch (JsonParseException e) {
                // A row that does not parse can never be sent; it is deleted with its batch.
                LogUtil.iT(TAG, "stored event not parsed:" + e);
            }
        }
        LogUtil.iT(TAG, "upload stored events:" + events.size());
        NetApiClient.postEvent(mContext, wrapper, new ITaskListener() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // A reply marked unsuccessful keeps the rows for a later run.
                if (!responseResult.success()) {
                    return;
                }
                // The reply may carry a new interval as a number in data.time, read in minutes by
                // run(); e.g. time 10 makes later runs wait 10 minutes.
                if (responseResult.data instanceof Map && ((Map) responseResult.data).get("time") instanceof Number) {
                    SpUtil.setInt(mContext, SpConstants.EVENT_INTERVAL, ((Number) ((Map) responseResult.data).get("time")).intValue());
                }
                DbEventDaoDbImpl.getInstance(mContext).delEvents(events);
                // A full batch of 10 suggests more rows remain, so the next batch is sent at once;
                // a shorter batch ends the chain until the next scheduled run.
                if (events.size() == COUNT) {
                    beginUploadEvent();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed upload leaves the rows stored for the next scheduled run.
                LogUtil.iT(TAG, "upload stored events fail:" + e);
            }
        });
    }
}
