/*
 * Body of the player-list query. idType is sent under idType and tells the server how to read the
 * strings in idList; getPlayerData fills both fields plus the base request fields.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.model.BaseRequest;

import java.util.List;

/**
 * 获取玩家信息请求
 *
 */
public class GetPlayerListRequest extends BaseRequest {
    /**
     * 查询列表的类型
     */
    @Field("idType")
    public int idType;

    /**
     * 查询的列表数据
     */
    @Field("idList")
    public List<String> idList;

    public List<String> getIdList() {
        return idList;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }
}
