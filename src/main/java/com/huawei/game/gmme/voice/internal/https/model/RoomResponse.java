/*
 * Reply holding one room's ServerRoomInfo under the key "roomInfo"; GmmeSdkBackend returns it from
 * createRoom, getServerRoom and joinRoom.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.common.https.model.BaseResponse;

/**
 * 房间响应信息
 *
 */
public class RoomResponse extends BaseResponse {
    @Result("roomInfo")
    private ServerRoomInfo serverRoomInfo;

    public ServerRoomInfo getRoomInfo() {
        return serverRoomInfo;
    }

    public void setRoomInfo(ServerRoomInfo serverRoomInfo) {
        this.serverRoomInfo = serverRoomInfo;
    }
}
