/*
 * One room within an EventParam: the room id as a String and its list of PlayerParam entries, with
 * each key shared by @Field, @Result and Gson's @SerializedName.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.google.gson.annotations.SerializedName;
import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;

import java.util.List;

/**
 * 房间参数
 *
 */
public class RoomParam {
    @Result("roomId")
    @Field("roomId")
    @SerializedName("roomId")
    private String roomId;

    @Result("players")
    @Field("players")
    @SerializedName("players")
    private List<PlayerParam> players;

    /**
     * Accessor to players.
     */
    public List<PlayerParam> getPlayers() {
        // Returns the held list itself rather than a copy, so edits by the caller change this
        // object; it is null until set.
        return players;
    }

    /**
     * Accessor to roomId.
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * Mutator to players.
     */
    public void setPlayers(List<PlayerParam> players) {
        this.players = players;
    }

    /**
     * Mutator to roomId.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
