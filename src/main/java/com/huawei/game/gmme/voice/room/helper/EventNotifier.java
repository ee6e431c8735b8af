/*
 * Forwards event reports to SendNotifyHelper and gives every call a fresh ForbiddenEventListener,
 * so each report, plain or heartbeat, gets its own listener.
 */
package com.huawei.game.gmme.voice.room.helper;

import com.huawei.game.gmme.internal.helper.SendNotifyHelper;
import com.huawei.game.gmme.internal.https.EventNotifyRequest;
import com.huawei.game.gmme.voice.event.ForbiddenEventListener;

/**
 * 封装调用事件上报
 */
public class EventNotifier {
    public static void sendNotify(EventNotifyRequest request) {
        SendNotifyHelper.sendEventNotify(request, new ForbiddenEventListener());
    }

    public static void sendNotify(Integer eventType, String roomId, boolean result, String errMsg) {
        SendNotifyHelper.sendEventNotify(eventType, roomId, result, errMsg, new ForbiddenEventListener());
    }

    /**
     * Takes the same arguments as the four-argument sendNotify but goes to the heartbeat variant
     * of the report.
     */
    public static void sendHeartbeatNotify(Integer eventType, String roomId, boolean result, String errMsg) {
        SendNotifyHelper.sendHeartbeatEventNotify(eventType, roomId, result, errMsg, new ForbiddenEventListener());
    }
}
