/*
 * Holds the list of rooms for an event, each a RoomParam with its players, with the single key
 * "rooms" given alike to @Field, @Result and Gson's @SerializedName.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.google.gson.annotations.SerializedName;
import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;

import java.util.List;

/**
 * 事件参数
 *
 *
 */
public class EventParam {
    @Field("rooms")
    @Result("rooms")
    @SerializedName("rooms")
    private List<RoomParam> rooms;

    /**
     * Accessor to rooms.
     */
    public List<RoomParam> getRooms() {
        return rooms;
    }

    /**
     * Mutator to rooms.
     */
    public void setRooms(List<RoomParam> rooms) {
        this.rooms = rooms;
    }
}
