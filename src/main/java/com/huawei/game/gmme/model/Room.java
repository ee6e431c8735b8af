package com.huawei.game.gmme.model;

import java.util.List;

/**
 * Room
 *
 */
public class Room {
    /**
     * String ownerId
     */
    public String ownerId;

    /**
     * List<Player> players
     */
    public List<Player> players;

    /**
     * String roomId
     */
    public String roomId;

    /**
     * int roomStatus
     */
    public int roomStatus;

    /**
     * int roomType
     */
    public int roomType;

    /**
     * Get ownerId
     *
     * @return String ownerId
     */
    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Get players
     *
     * @return List<Player> players
     */
    public List<Player> getPlayers() {
        // getPlayers returns the stored list itself, so changes made through it affect this Room.
        // It is null until setPlayers is called.
        return players;
    }

    /**
     * Get roomId
     *
     * @return String roomId
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * Get roomStatus
     *
     * @return int roomStatus
     */
    public int getRoomStatus() {
        // roomStatus and roomType default to 0 until set.
        return roomStatus;
    }

    /**
     * Get roomType
     *
     * @return int roomType
     */
    public int getRoomType() {
        return roomType;
    }

    /**
     * Set ownerId
     *
     * @param ownerId ownerId
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Set players
     *
     * @param players players
     */
    public void setPlayers(List<Player> players) {
        // This keeps the caller's list reference, not a copy. Later changes to that list show up
        // here.
        this.players = players;
    }

    /**
     * Set roomId
     *
     * @param roomId roomId
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Set roomStatus
     *
     * @param roomStatus roomStatus
     */
    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    /**
     * Set roomType
     *
     * @param roomType roomType
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
