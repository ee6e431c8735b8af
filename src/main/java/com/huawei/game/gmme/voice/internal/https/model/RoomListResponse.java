/*
 * Reply to getServiceRoomList, where the "rooms" key fills a list of ServerRoomInfo stored under
 * the field name roomInfos.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.common.https.model.BaseResponse;

import java.util.List;

/**
 * 房间列表响应
 *
 */
public class RoomListResponse extends BaseResponse {
    @Result("rooms")
    private List<ServerRoomInfo> roomInfos;

    public List<ServerRoomInfo> getRoomInfos() {
        return roomInfos;
    }

    public void setRoomInfos(List<ServerRoomInfo> roomInfos) {
        this.roomInfos = roomInfos;
    }
}
