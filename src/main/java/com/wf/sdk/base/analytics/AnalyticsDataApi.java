/*
 * Reports analytics events by type. Each public submitEvent builds an EventRequestData holding the
 * type, optionally merges ad or other info into it, wraps it and posts it through NetApiClient. If
 * the post fails or the reply is not a success, the event is saved locally as JSON through
 * EventUtil. initDbEvent starts a DbUploadEventRunnable on the main looper.
 */
package com.wf.sdk.base.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.analytics.database.DbUploadEventRunnable;
import com.wf.sdk.base.analytics.model.EventAdInfo;
import com.wf.sdk.base.analytics.model.EventOtherInfo;
import com.wf.sdk.base.analytics.utils.EventRequestDataUtil;
import com.wf.sdk.base.analytics.utils.EventUtil;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.EventRequestData;
import com.wf.sdk.base.model.EventRequestDataWrapper;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.utils.LogUtil;

public class AnalyticsDataApi {

    private static final String TAG = AnalyticsDataApi.class.getSimpleName();

    /**
     * Static values set through updateUserId and setChannelOpenId; userId stays null until first
     * set, while channelOpenId starts as an empty string.
     */
    public static String userId;
    public static String channelOpenId = "";

    public static void submitEvent(final int type) {
        EventRequestData e = getEventRequestData(type);
        submitEvent(e);
    }

    public static void submitEvent(final int type, EventAdInfo eventAdInfo) {
        EventRequestData e = getEventRequestData(type);
        // The ad info is merged into e before submitEvent builds the wrapper from e.
        EventRequestDataUtil.assembleAdInfo(e,eventAdInfo);
        submitEvent(e);
    }

    public static void submitEvent(final int type, EventOtherInfo eventOtherInfo) {
        EventRequestData e = getEventRequestData(type);
        EventRequestDataUtil.assembleOtherInfo(e,eventOtherInfo);
        submitEvent(e);
    }

    public static void updateUserId(String userId) {
        AnalyticsDataApi.userId = userId;
    }

    public static void setChannelOpenId(String channelOpenId) {
        AnalyticsDataApi.channelOpenId = channelOpenId;
    }

    /**
     * The wrapper is what gets posted, while e itself is kept for the failure path, which saves e
     * rather than the wrapper.
     */
    private static void submitEvent(EventRequestData e) {
        EventRequestDataWrapper eventRequestDataWrapper = e.assembleRequestDataWrapper();
        upLoadEvent(eventRequestDataWrapper,e);
    }

    private static EventRequestData  getEventRequestData(final int type) {
        EventRequestData data = new EventRequestData();
        data.type = type;
        return data;
    }

    private static void upLoadEvent(EventRequestDataWrapper eventRequestDataWrapper, final EventRequestData data) {
        Context context = BaseLibManager.getInstance().getContext();

        // Set before the post starts, so the last action changes even when the upload later fails.
        BaseLibManager.GAME_LAST_ACTION = data.type;

        NetApiClient.postEvent(context, eventRequestDataWrapper, new ITaskListener() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                LogUtil.iT(TAG , "type=" + data.type + " 上传结果：" + responseResult);
                // A reply that arrives but reports no success is handled like a network failure,
                // and the event is kept locally.
                if (!responseResult.success()){
                    saveEvent(data);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                LogUtil.iT(TAG , "type=" + data.type + " 上传失败，保存本地");
                saveEvent(data);
            }
        });
    }


    private static void saveEvent(EventRequestData data){
        EventUtil.getInstance().saveEvent(BaseLibManager.getInstance().getContext(),data.getJsonObject().toString());
    }

    public static void initDbEvent (Context context) {
        // The handler is bound to the main looper, so the runnable runs on the UI thread whichever
        // thread calls this; the runnable is also given the handler itself.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DbUploadEventRunnable(handler, context));
    }
}
