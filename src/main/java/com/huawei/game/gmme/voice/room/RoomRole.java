/*
 * Defines the two room roles, joiner (1) and player (2), and pairs each numeric value used by the
 * voice code, such as the role passed to changeUserRole, with the matching RTC SDK role type.
 */
package com.huawei.game.gmme.voice.room;

import com.huawei.rtc.models.HRTCUserInfo;

/**
 * 房间用户角色
 *
 */
public enum RoomRole {
    /**
     * 观察者
     */
    ROOM_ROLE_JOINER(1, "joiner", HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_JOINER),

    /**
     * 游戏角色
     */
    ROOM_ROLE_PLAYER(2, "player", HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_PLAYER);

    /**
     * role标识,joiner或player标识
     */
    private int roleValue;

    /**
     * RTC SDK role type that corresponds to this role.
     */
    private HRTCUserInfo.HRTCRoleType hrtcRoleType;

    /**
     * The name argument is accepted but not kept in any field.
     */
    RoomRole(int roleValue, String roleName, HRTCUserInfo.HRTCRoleType hrtcRoleType) {
        this.roleValue = roleValue;
        this.hrtcRoleType = hrtcRoleType;
    }

    /**
     * 获取角色表
     *
     * @return joiner或者player表示
     */
    public int getRoleValue() {
        return this.roleValue;
    }

    public HRTCUserInfo.HRTCRoleType getHrtcRoleType() {
        return hrtcRoleType;
    }
}
