/*
 * Request body for client event notifications, with each field written under its @Field name.
 * setBaseInfo gives a new request its method, service token, room and a fresh request id.
 * SendNotifyHelper then fills in the event fields, and it sets channelIds only for heartbeats, so
 * other notifications leave the list null.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.gmme.internal.helper.ChannelIdCache;

import java.util.List;
import java.util.UUID;

/**
 * ClentEventNotify Request
 *
 */
public class EventNotifyRequest extends BaseRequest {
    /**
     * 事件的类型
     */
    @Field("eventType")
    public Integer eventType = 0;

    /**
     * 发生时间事件，毫秒
     */
    @Field("eventTime")
    public Long eventTime;

    /**
     * 事件的状态
     */
    @Field("eventStatus")
    public int eventStatus;

    /**
     * 房间号
     */
    @Field("roomId")
    public String roomId;

    /**
     * 事件参数
     */
    @Field("eventParameter")
    public String eventParameter;

    /**
     * 频道ID信息
     */
    @Field("channelIds")
    public List<ChannelIdCache.Channel> channelIds;

    /**
     * 初始化基础信息
     *
     * @param method 方法
     * @param serviceToken serviceToken
     * @param roomId roomId
     * @return EventNotifyRequest
     */
    public static EventNotifyRequest setBaseInfo(String method, String serviceToken, String roomId) {
        EventNotifyRequest request = new EventNotifyRequest();
        request.setMethod(method);
        request.setServiceToken(serviceToken);
        // The request id is 32 hex characters: a random UUID with its dashes stripped, built the
        // same way as the login request id.
        request.setRequestId(UUID.randomUUID().toString().replaceAll("-", ""));
        request.setRoomId(roomId);
        return request;
    }

    public List<ChannelIdCache.Channel> getChannelIds() {
        return channelIds;
    }

    public String getEventParameter() {
        return eventParameter;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setChannelIds(List<ChannelIdCache.Channel> channelIds) {
        this.channelIds = channelIds;
    }

    public void setEventParameter(String eventParameter) {
        this.eventParameter = eventParameter;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws a NullPointerException on
     * unboxing.
     */
    public void setEventStatus(Integer eventStatus) {
        this.eventStatus = eventStatus;
    }

    /**
     * eventTime stays null until set; SendNotifyHelper sets it to the current epoch milliseconds.
     */
    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
