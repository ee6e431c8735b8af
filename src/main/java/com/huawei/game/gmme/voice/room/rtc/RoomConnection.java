/*
 * Adapts one HRTCConnection to Room by passing each call through and returning the connection's
 * result code unchanged. It also keeps two static registries that RoomEngine and
 * RoomEventDispatcher read and write.
 */
package com.huawei.game.gmme.voice.room.rtc;

import com.huawei.rtc.HRTCConnection;
import com.huawei.rtc.models.HRTCJoinParam;
import com.huawei.rtc.models.HRTCUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 房间连接
 *
 */
public class RoomConnection implements Room {
    /**
     * Maps a room id to the proxied room. RoomEngine.createRoom fills it and onLeaveRoom clears
     * it. volatile covers only the field reference; the map itself is safe for concurrent access.
     */
    private static volatile Map<String, Room> roomsById = new ConcurrentHashMap<>();

    /**
     * Filled in onJoinRoomSuccess and cleared in onLeaveRoom, so it holds only rooms whose join
     * succeeded. Unlike roomsById, it is a plain HashMap.
     */
    private static volatile Map<HRTCConnection, Room> roomsByConnection = new HashMap<>();


    /**
     * Every Room method dereferences this connection, so it must be non-null.
     */
    private HRTCConnection connection = null;


    public RoomConnection(HRTCConnection connection) {
        this.connection = connection;

    }


    /**
     * Returns the live map rather than a copy, and RoomEventDispatcher changes it directly through
     * this getter.
     */
    public static Map<HRTCConnection, Room> getRoomsByConnection() {
        return roomsByConnection;
    }

    /**
     * Returns the live map as well; RoomEngine adds to it and RoomEventDispatcher reads and
     * removes from it.
     */
    public static Map<String, Room> getRoomsById() {
        return roomsById;
    }

    @Override
    public int leave() {
        return this.connection.leaveRoom();
    }

    @Override
    public int join(HRTCJoinParam hrtcJoinParam) {
        return this.connection.joinRoom(hrtcJoinParam);
    }

    @Override
    public int muteRemoteAudio(String userId, boolean mute) {
        return this.connection.muteRemoteAudio(userId, mute);
    }

    @Override
    public int muteAllRemoteAudio(boolean mute) {
        return this.connection.muteAllRemoteAudio(mute);
    }

    @Override
    public void changeRole(HRTCUserInfo.HRTCRoleType hrtcRoleType, String pwd, Long unixTime) {
        this.connection.changeUserRole(hrtcRoleType, pwd, unixTime);
    }

    @Override
    public String getRoomId() {
        return this.connection.getRoomId();
    }

    @Override
    public void release(){
        this.connection.release();
    }



}
