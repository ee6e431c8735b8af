/*
 * Sends a login heartbeat when the shared RefreshEvent says one is expected. Each successful send
 * stamps the heartbeat time that TimeOutChecker watches, and a failed send only logs.
 */
package com.huawei.game.gmme.internal.heartbeat.impl;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.internal.heartbeat.ITaskExcutor;
import com.huawei.game.gmme.internal.helper.NotifyListener;
import com.huawei.game.gmme.internal.helper.SendNotifyHelper;
import com.huawei.game.gmme.internal.https.ClentEventRsp;

/**
 * 登录心跳包定时任务
 *
 */

public class LoginHeartbeat implements ITaskExcutor {

    public static final String TAG = "LoginHeartbeat";


    @Override
    public void run() {
        int eventType = RefreshEvent.getInstance().getEventType();
        // Only the LOGIN_HEARTBEAT state sends anything; any other event type makes this tick a
        // no-op.
        if (eventType != Constants.EventType.LOGIN_HEARTBEAT) {
            return;
        }
        // The send is asynchronous, and the outcome arrives through the listener callbacks.
        SendNotifyHelper.sendHeartbeatEventNotify(eventType, null, true, null, new NotifyListener() {
            @Override
            public void onSuccess(ClentEventRsp rsp) {
                // Refreshing the start time on success keeps TimeOutChecker from destroying the
                // engine; failures leave it unchanged, so repeated failures run toward the 90 s
                // timeout.
                RefreshEvent.getInstance().setHeartStartTime(System.currentTimeMillis());
                LogUtil.i(LoginHeartbeat.TAG, "request_id=" + request.getRequestId() + ",type="
                        + request.getEventType() + ",room_id=" + request.getRoomId() + " notify success");
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.e(LoginHeartbeat.TAG, "request_id=" + request.getRequestId() + ",type="
                        + request.getEventType() + ",room_id=" + request.getRoomId() + " notify failed");
            }
        });
    }
}
