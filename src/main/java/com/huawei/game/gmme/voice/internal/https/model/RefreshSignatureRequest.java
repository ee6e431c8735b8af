/*
 * Room request that adds one int, playerRole; GmmeSdkBackend sends this type for both
 * refreshSignatureInfo and modifyPlayerRole.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Field;

/**
 * 刷新签名请求
 *
 *
 */
public class RefreshSignatureRequest extends RoomRequest {
    @Field("playerRole")
    private int playerRole;

    public int getPlayerRole() {
        return playerRole;
    }

    public RefreshSignatureRequest playerRoleSet(int playerRole) {
        this.playerRole = playerRole;
        return this;
    }

    public void setPlayerRole(int playerRole) {
        this.playerRole = playerRole;
    }
}
