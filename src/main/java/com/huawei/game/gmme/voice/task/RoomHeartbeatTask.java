/*
 * Sends a room heartbeat from the event type and room id held in the shared RefreshEvent state. It
 * does nothing unless that type is ROOM_HEARTBEAT, and it logs and skips when the room id is
 * empty.
 */
package com.huawei.game.gmme.voice.task;

import android.text.TextUtils;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.internal.heartbeat.ITaskExcutor;
import com.huawei.game.gmme.internal.heartbeat.impl.RefreshEvent;
import com.huawei.game.gmme.voice.room.helper.EventNotifier;

/**
 * 房间心跳任务
 *
 */
public class RoomHeartbeatTask implements ITaskExcutor {
    private static final String LOG_TAG = RoomHeartbeatTask.class.getSimpleName();

    @Override
    public void run() {
        int eventType = RefreshEvent.getInstance().getEventType();
        String roomId = RefreshEvent.getInstance().getRoomId();
        // Any other stored event type makes this run a no-op.
        if (eventType == Constants.EventType.ROOM_HEARTBEAT.intValue()) {
            // 房间心跳必须带roomId
            if (TextUtils.isEmpty(roomId)) {
                LogUtil.e(LOG_TAG, "the roomId is empty!");
                return;
            }
            EventNotifier.sendHeartbeatNotify(eventType, roomId, true, null);
        }
    }
}
