/*
 * Request base that adds the roomId body field, marked @Field, to BaseRequest for subclasses about
 * one room.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.model.BaseRequest;

/**
 * Base of the requests about one room.
 */
public class RoomRequest extends BaseRequest {
    @Field("roomId")
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
