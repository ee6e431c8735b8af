/*
 * Server-side description of one room, covering its ids, type, status and owner, the player list,
 * a nested ServerSignatureInfo and a creation time. Each field uses the same key for @Field and
 * @Result. Single instances come back in RoomResponse, and lists of them in RoomListResponse.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;

import java.util.List;

/**
 * 服务端房间信息
 *
 *
 */

public class ServerRoomInfo {
    /**
     * appId has a getter but no setter in this class, unlike the other fields.
     */
    @Result("appId")
    @Field("appId")
    private String appId;

    @Result("roomId")
    @Field("roomId")
    private String roomId;

    @Result("roomType")
    @Field("roomType")
    private int roomType;

    @Result("ownerId")
    @Field("ownerId")
    private String ownerId;

    @Result("players")
    @Field("players")
    private List<ServerPlayerInfo> players;

    @Result("status")
    @Field("status")
    private int status;

    @Result("signatureInfo")
    @Field("signatureInfo")
    private ServerSignatureInfo signatureInfo;

    /**
     * Primitive long, unlike ServerSignatureInfo's boxed Long ctime, so it defaults to 0 rather
     * than null.
     */
    @Result("createTime")
    @Field("createTime")
    private long createTime;

    public String getAppId() {
        return appId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that changes it changes this object's
     * players.
     */
    public List<ServerPlayerInfo> getPlayers() {
        return players;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public ServerSignatureInfo getSignatureInfo() {
        return signatureInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPlayers(List<ServerPlayerInfo> players) {
        this.players = players;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSignatureInfo(ServerSignatureInfo signatureInfo) {
        this.signatureInfo = signatureInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
