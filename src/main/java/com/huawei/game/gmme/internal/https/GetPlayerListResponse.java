/*
 * Player-list reply whose playerList key maps to ServerPlayerInfo records. getPlayerData treats a
 * null or empty list as a failure and returns null.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.common.https.model.BaseResponse;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;

import java.util.List;

/**
 * 获取玩家信息时MMPS返回的信息
 *
 */
public class GetPlayerListResponse extends BaseResponse {
    @Result("playerList")
    public List<ServerPlayerInfo> playerList;

    public List<ServerPlayerInfo> getPlayerList() {
        return playerList;
    }

    public void setPlayerList(List<ServerPlayerInfo> playerList) {
        this.playerList = playerList;
    }
}
