/*
 * One inbox command entry, holding a room id, a command id and the command text. The ids are boxed
 * Long and the text a String, so each can be null, unlike a primitive, which would default to 0.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;

/**
 * 收件箱指令信息
 *
 */
public class InboxCmdInfo {
    @Result("roomId")
    @Field("roomId")
    private Long roomId;

    @Result("cmdId")
    @Field("cmdId")
    private Long cmdId;

    @Result("cmd")
    @Field("cmd")
    private String cmd;

    public String getCmd() {
        return cmd;
    }

    public Long getCmdId() {
        return cmdId;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCmdId(Long cmdId) {
        this.cmdId = cmdId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }
}
