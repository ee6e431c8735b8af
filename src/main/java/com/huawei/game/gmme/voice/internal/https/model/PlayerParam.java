/*
 * One player inside a RoomParam: an id string under the key "playId" and an int status, with each
 * key given alike to @Field, @Result and Gson's @SerializedName.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.google.gson.annotations.SerializedName;
import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;

/**
 * 用户参数
 *
 *
 */
public class PlayerParam {
    @Result("playId")
    @Field("playId")
    @SerializedName("playId")
    private String playId;

    /**
     * Primitive int, so it reads 0 when never set, rather than null like the String playId.
     */
    @Result("status")
    @Field("status")
    @SerializedName("status")
    private int status;

    /**
     * Accessor to playId.
     */
    public String getPlayId() {
        return playId;
    }

    /**
     * Accessor to status.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Mutator to playId.
     */
    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * Mutator to status.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
