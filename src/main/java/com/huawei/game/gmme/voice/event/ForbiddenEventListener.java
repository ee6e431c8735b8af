/*
 * Handles the server's event-poll response by refreshing the heartbeat start time and logging each
 * event. For player-status-change events, it parses the JSON parameter into rooms and players and
 * reports each other player's forbidden state, as an open id, to the engine's event handler. A
 * failed request is only logged, using the request held by the parent listener.
 */
package com.huawei.game.gmme.voice.event;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.internal.heartbeat.impl.RefreshEvent;
import com.huawei.game.gmme.internal.helper.ConvertPlayerIdHelper;
import com.huawei.game.gmme.internal.helper.NotifyListener;
import com.huawei.game.gmme.internal.https.ClentEventRsp;
import com.huawei.game.gmme.internal.https.EventMsg;
import com.huawei.game.gmme.utils.JsonUtil;
import com.huawei.game.gmme.voice.GameVoiceEngineImpl;
import com.huawei.game.gmme.voice.internal.https.model.EventParam;
import com.huawei.game.gmme.voice.internal.https.model.PlayerParam;
import com.huawei.game.gmme.voice.internal.https.model.RoomParam;

import java.util.Collections;
import java.util.List;

/**
 * 禁言事件监听器
 *
 */
public class ForbiddenEventListener extends NotifyListener {
    /**
     * 房主开放禁言提示
     *
     * @param eventMsg eventMsg
     */
    private void notifyForbiddenByOwner(EventMsg eventMsg) {
        EventParam eventParam = JsonUtil.getEntityFromJson(eventMsg.getEventParam(), EventParam.class);
        List<RoomParam> rooms = eventParam.getRooms();
        for (RoomParam room : rooms) {
            for (PlayerParam player : room.getPlayers()) {
                // The local player is skipped here; ForbidPlayerTask reports the local player's
                // own mute changes to the handler.
                if (player.getPlayId().equals(GameVoiceEngineImpl.getInstance().getPlayerId())) {
                    continue;
                }
                // Any status other than PLAYER_IS_FORBIDDEN is reported as not forbidden.
                boolean isForbidden = player.getStatus() == Constants.EventPlayerStatus.PLAYER_IS_FORBIDDEN.intValue();
                String openId = ConvertPlayerIdHelper.getOpenIdByPlayerId(player.getPlayId());
                // One callback is made per player, each with a single-element open id list, so a
                // room with three other players produces three calls.
                GameVoiceEngineImpl.getInstance().getGmmeEventHandler()
                        .onForbiddenByOwner(room.getRoomId(), Collections.singletonList(openId), isForbidden);
                LogUtil.i("VOICE_EVENT_NOTIFY_SUCCESS_LISTENER",
                        "notifyForbiddenByOwner" + " roomId:" + room.getRoomId() + ", openId: " + openId + ",isforbidden:"
                                + isForbidden);
            }
        }
    }

    /**
     * The heartbeat time is refreshed on every successful response, including one with no events.
     */
    @Override
    public void onSuccess(ClentEventRsp response) {
        // 收到响应时，更新心跳发送时间
        RefreshEvent.getInstance().setHeartStartTime(System.currentTimeMillis());

        List<EventMsg> events = response.getEvents();
        // The summary is computed before the loop and logged once after it.
        String message = (events != null && !events.isEmpty()) ? "events is not empty" : "events is null or empty";
        if (events != null && !events.isEmpty()) {
            for (EventMsg eventMsg : events) {
                LogUtil.i("VOICE_EVENT_NOTIFY_SUCCESS_LISTENER",
                        "EventType:" + eventMsg.getEventType() + ", EventParam" + eventMsg.getEventParam());
                // Only PLAYER_STATUS_CHANGE events are dispatched; other types are logged and
                // otherwise ignored.
                if (eventMsg.getEventType() == Constants.EventMsgType.PLAYER_STATUS_CHANGE.intValue()) {
                    LogUtil.i("VOICE_EVENT_NOTIFY_SUCCESS_LISTENER", "notifyForbiddenByOwner" + " start");
                    notifyForbiddenByOwner(eventMsg);
                }
                // This "end" line is logged for every event, including those that did not start a
                // notification.
                LogUtil.i("VOICE_EVENT_NOTIFY_SUCCESS_LISTENER", "notifyForbiddenByOwner" + " end");
            }
        }
        LogUtil.i("VOICE_EVENT_NOTIFY_SUCCESS_LISTENER", message);
    }

    @Override
    public void onFailure(final Exception exception) {
        // Failure is only logged; no callback reaches the game's event handler.
        LogUtil.e("VOICE_EVENT_NOTIFY_SUCCESS_LISTENER", "request_id=" + request.getRequestId() + ",type=" + request
                .getEventType() + ",room_id=" + request.getRoomId() + " notify failed");
    }
}
