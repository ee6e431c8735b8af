/*
 * Builds client event notifications and sends them asynchronously. getEventNotifyRequest fills in
 * the base info (method, the engine's current service token, a fresh request id, the room) along
 * with type, status, current time and parameter. sendEventNotify adds the app id and SDK version,
 * gives the request to the listener, and posts it; success and failure both go to that same
 * listener on the Android default executor. The heartbeat variant also attaches the channel list
 * cached at the moment of sending.
 */
package com.huawei.game.gmme.internal.helper;

import com.huawei.game.common.https.Consts;
import com.huawei.game.common.https.Platform;
import com.huawei.game.common.https.SdkBackendImpl;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.internal.GameMediaEngineImpl;
import com.huawei.game.gmme.internal.https.ClentEventRsp;
import com.huawei.game.gmme.internal.https.EventNotifyRequest;

import java.util.Date;

/**
 * 发送事件的帮助类
 *
 */
public class SendNotifyHelper {
    public static final String TAG = "SEND_EVENT_NOTIFY_HELPER";

    /**
     * Status is 0 for an ended event and 1 otherwise. The service token is read from
     * GameMediaEngineImpl each time, so a request built before login carries whatever token was
     * present then.
     */
    public static EventNotifyRequest getEventNotifyRequest(Integer eventType, String roomId, boolean isEnd,
            String eventParam) {
        EventNotifyRequest request = EventNotifyRequest
                .setBaseInfo("client.gmme.event.notify", GameMediaEngineImpl.getInstance().getServiceToken(), roomId);
        request.setEventType(eventType);
        request.setEventStatus(isEnd ? 0 : 1);
        // The event time is epoch milliseconds, taken when the request is built rather than when
        // it is sent.
        request.setEventTime(new Date().getTime());
        request.setEventParameter(eventParam);
        return request;
    }

    /**
     * The listener must be non-null and must serve as both the success and the failure callback.
     */
    public static void sendEventNotify(EventNotifyRequest request, NotifyListener listener) {
        request.appIdSet(GameMediaEngineImpl.getInstance().getEngineCreateParams().getAgcAppId())
                .sdkVersionCodeSet(GameMediaEngine.getVersion());
        // The listener receives the request before the send starts, so it already holds the
        // request when either callback runs.
        listener.setRequest(request);
        SdkBackendImpl.get().sendAsyncRequest(request, Consts.MethodType.POST, ClentEventRsp.class)
                .addOnSuccessListener(Platform.ANDROID.defaultExecutor(), listener)
                .addOnFailureListener(Platform.ANDROID.defaultExecutor(), listener);
    }

    /**
     * 发送事件（不包含频道信息）
     * 
     * @param eventType 事件类型
     * @param roomId 房间ID
     * @param isEnd 为true时事件状态为0，否则为1
     * @param eventParam 事件内容
     * @param listener NotifyListener
     */
    public static void sendEventNotify(Integer eventType, String roomId, boolean isEnd, String eventParam,
            NotifyListener listener) {
        sendEventNotify(getEventNotifyRequest(eventType, roomId, isEnd, eventParam), listener);
    }

    /**
     * 上报带频道信息的心跳事件
     * 
     * @param eventType 事件类型
     * @param roomId 房间ID
     * @param isEnd 为true时事件状态为0，否则为1
     * @param eventParam 事件内容
     * @param listener NotifyListener
     */
    public static void sendHeartbeatEventNotify(Integer eventType, String roomId, boolean isEnd, String eventParam,
            NotifyListener listener) {
        EventNotifyRequest request = getEventNotifyRequest(eventType, roomId, isEnd, eventParam);
        // Only heartbeats carry channel ids; the list is a snapshot from ChannelIdCache at this
        // moment.
        request.setChannelIds(ChannelIdCache.getInstance().getChannels());
        sendEventNotify(request, listener);
    }
}
