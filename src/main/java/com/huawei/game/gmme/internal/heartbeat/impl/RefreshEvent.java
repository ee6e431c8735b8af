/*
 * Holds a single shared record of the current event type, room id and last heartbeat time.
 * Heartbeat, timeout and other callers read and write it through getInstance.
 */
package com.huawei.game.gmme.internal.heartbeat.impl;

import com.huawei.game.gmme.constant.Constants;

/**
 * 断网重连事件
 *
 */
public class RefreshEvent {
    // 房间id
    public String roomId;

    // 事件类型
    public volatile int eventType =  Constants.EventType.LOGIN_HEARTBEAT;

    // 心跳发送时间
    public volatile long heartStartTime = System.currentTimeMillis();

    /**
     * The holder class loads only on first access, so the instance and its heartStartTime are
     * created on the first getInstance call.
     */
    public static class SingleTon {
        public static RefreshEvent instance = new RefreshEvent();
    }

    /**
     * The private constructor keeps SingleTon.instance as the only instance.
     */
    private RefreshEvent(){}

    public static RefreshEvent getInstance() {
        return SingleTon.instance;
    }

    public int getEventType() {
        return eventType;
    }

    public long getHeartStartTime() {
        return heartStartTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setHeartStartTime(long heartStartTime) {
        this.heartStartTime = heartStartTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
