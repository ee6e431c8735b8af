/*
 * Operations on one voice room, implemented by RoomConnection. leave, join and changeRole carry
 * @Sync, and RoomEngine hands out instances wrapped by DynamicLockProxy.
 */
package com.huawei.game.gmme.voice.room.rtc;

import com.huawei.game.common.lock.annotation.Sync;
import com.huawei.rtc.models.HRTCJoinParam;
import com.huawei.rtc.models.HRTCUserInfo;

public interface Room {

    @Sync
    int leave();

    @Sync
    int join(HRTCJoinParam joinParam);

    int muteRemoteAudio(String userId, boolean mute);

    int muteAllRemoteAudio(boolean mute);

    @Sync
    void changeRole(HRTCUserInfo.HRTCRoleType roleType, String pwd, Long unixTime);

    String getRoomId();

    void release();
}
