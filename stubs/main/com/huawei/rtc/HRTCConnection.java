// Stand-in for the HRTC (SparkRTC) engine SDK: one room connection. Join, leave and role changes
// succeed and are answered on the engine's callback thread.
package com.huawei.rtc;

import com.huawei.allplatform.HRTCEnums;
import com.huawei.rtc.models.HRTCJoinParam;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;

import java.util.concurrent.TimeUnit;

public class HRTCConnection {
    private final HRTCEngine engine;
    private final String roomId;
    final IHRTCConnectionEventHandler handler;
    volatile String userId;
    volatile boolean joined;
    private volatile HRTCUserInfo.HRTCRoleType role;

    HRTCConnection(HRTCEngine engine, String roomId, IHRTCConnectionEventHandler handler) {
        this.engine = engine;
        this.roomId = roomId;
        this.handler = handler;
    }

    public String getRoomId() {
        return roomId;
    }

    boolean speaks() {
        return role == HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_JOINER;
    }

    private static void answer(Runnable callback) {
        HRTCEngine.CALLBACKS.schedule(callback, 50, TimeUnit.MILLISECONDS);
    }

    public int joinRoom(HRTCJoinParam param) {
        userId = param.getUserId();
        role = param.getRole();
        answer(() -> {
            joined = true;
            handler.onConnectionChangedNotify(this, HRTCEnums.HRTCConnStateTypes.HRTC_CONN_CONNECTED,
                    HRTCEnums.HRTCConnChangeReason.HRTC_CONN_CHANGED_JOIN_SUCCESS, "");
            handler.onJoinRoomSuccess(this, "0");
        });
        return 0;
    }

    public int leaveRoom() {
        answer(() -> {
            joined = false;
            handler.onLeaveRoom(this, HRTCEnums.HRTCLeaveReason.HRTC_LEAVE_REASON_USER_LEAVE_ROOM, new HRTCStatsInfo());
        });
        return 0;
    }

    /**
     * Both mute calls return 0 and do nothing, since no remote audio plays in this stub; the real
     * engine silences the named user or all users.
     */
    public int muteRemoteAudio(String userId, boolean mute) {
        return 0;
    }

    public int muteAllRemoteAudio(boolean mute) {
        return 0;
    }

    /**
     * Authorization and ctime are ignored here, so the change always succeeds, unlike the real
     * engine, which checks them.
     */
    public void changeUserRole(HRTCUserInfo.HRTCRoleType newRole, String authorization, Long ctime) {
        HRTCUserInfo.HRTCRoleType oldRole = role;
        role = newRole;
        answer(() -> handler.onUserRoleChangedNotify(this, oldRole, newRole));
    }

    public void release() {
        joined = false;
        engine.connections.remove(roomId, this);
    }
}
