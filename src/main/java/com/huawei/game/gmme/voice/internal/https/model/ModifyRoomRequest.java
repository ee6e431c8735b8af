package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Field;

/**
 * Leave and transfer-owner request: the room and the player it concerns.
 */
public class ModifyRoomRequest extends RoomRequest {
    @Field("ownerId")
    private String ownerId;

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
