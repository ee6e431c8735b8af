/*
 * Owner's mute request: adds to the RoomRequest fields a list of player ids and two boolean flags,
 * isMute and isMuteAll, each under a @Field key of the same name.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Field;

import java.util.List;

/**
 * 房主禁用请求
 *
 */
public class ForbidPlayerRequest extends RoomRequest {
    @Field("mutePlayerIds")
    private List<String> mutePlayerIds;

    @Field("isMute")
    private boolean isMute;

    @Field("isMuteAll")
    private boolean isMuteAll;

    public List<String> getMutePlayerIds() {
        return mutePlayerIds;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isMuteAll() {
        return isMuteAll;
    }

    /**
     * Fluent setters return this so calls chain, for example new
     * ForbidPlayerRequest().mutePlayerIdsSet(ids).muteSet(true); isMuteAll has no fluent form and
     * is set only through setMuteAll.
     */
    public ForbidPlayerRequest mutePlayerIdsSet(List<String> mutePlayerIds) {
        this.mutePlayerIds = mutePlayerIds;
        return this;
    }

    public ForbidPlayerRequest muteSet(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public void setMute(boolean mute) {
        this.isMute = mute;
    }

    public void setMuteAll(boolean muteAll) {
        this.isMuteAll = muteAll;
    }

    public void setMutePlayerIds(List<String> mutePlayerIds) {
        this.mutePlayerIds = mutePlayerIds;
    }
}
