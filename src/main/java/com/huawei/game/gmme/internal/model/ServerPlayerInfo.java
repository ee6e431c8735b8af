/*
 * Holds one player's record for the HTTPS layer. Each public field carries the same key in both a
 * @Result and a @Field annotation. The getters and setters read and write those fields directly,
 * with no checks or conversion.
 */
package com.huawei.game.gmme.internal.model;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;

/**
 * The players info.
 *
 */
public class ServerPlayerInfo {
    /**
     * On a fresh instance the int fields read 0 and the String fields read null until something
     * sets them.
     */
    @Result("initPlayerRole")
    @Field("initPlayerRole")
    public int initPlayerRole;

    /**
     * This flag is an int, not a boolean, so the setter takes any int value without a range check.
     */
    @Result("isForbidden")
    @Field("isForbidden")
    public int isForbidden;

    /**
     * This is kept apart from roomId below, so the two room ids can hold different values.
     */
    @Result("lastRoomId")
    @Field("lastRoomId")
    public String lastRoomId;

    @Result("openId")
    @Field("openId")
    public String openId;

    @Result("playerId")
    @Field("playerId")
    public String playerId;

    @Result("playerRole")
    @Field("playerRole")
    public int playerRole;

    @Result("roomId")
    @Field("roomId")
    public String roomId;

    @Result("status")
    @Field("status")
    public int status;

    /**
     * Accessors only mirror the public fields, so direct field access and accessor calls see the
     * same state.
     */
    public int getInitPlayerRole() {
        return initPlayerRole;
    }

    public int getIsForbidden() {
        return isForbidden;
    }

    public String getLastRoomId() {
        return lastRoomId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getPlayerRole() {
        return playerRole;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setInitPlayerRole(int initPlayerRole) {
        this.initPlayerRole = initPlayerRole;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    public void setLastRoomId(String lastRoomId) {
        this.lastRoomId = lastRoomId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerRole(int playerRole) {
        this.playerRole = playerRole;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
