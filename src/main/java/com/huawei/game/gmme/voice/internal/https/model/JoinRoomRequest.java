/*
 * Room request for joining that adds three int fields: a multi-room switch, the player role and
 * the room type, each under a @Field key of the same name.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Field;

/**
 * 加入房间请求
 *
 */
public class JoinRoomRequest extends RoomRequest {
    /**
     * Sent as an int rather than a boolean, so callers pass a number, not true or false.
     */
    @Field("isEnableMultiRoom")
    private int isEnableMultiRoom;

    @Field("playerRole")
    private int playerRole;

    @Field("roomType")
    private int roomType;

    public int getIsEnableMultiRoom() {
        return isEnableMultiRoom;
    }

    public int getPlayerRole() {
        return playerRole;
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * Fluent setters exist only for isEnableMultiRoom and playerRole; roomType can be set only
     * through setRoomType and otherwise stays at its default of 0.
     */
    public JoinRoomRequest isEnableMultiRoomSet(int isEnableMultiRoom) {
        this.isEnableMultiRoom = isEnableMultiRoom;
        return this;
    }

    public JoinRoomRequest playerRoleSet(int playerRole) {
        this.playerRole = playerRole;
        return this;
    }

    public void setIsEnableMultiRoom(int isEnableMultiRoom) {
        this.isEnableMultiRoom = isEnableMultiRoom;
    }

    public void setPlayerRole(int playerRole) {
        this.playerRole = playerRole;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
