package com.wf.sdk.base.analytics.model;

/**
 * 游戏内角色相关信息类
 */

public class GameRoleInfo {
    /**
     * 游戏角色id
     */
    public String cpRoleId;
    /**
     * 游戏角色名称
     */
    public String cpRoleName;
    /**
     * 游戏角色等级
     */
    public String cpRoleLevel;
    /**
     * 区/服ID
     */
    public Integer cpServerId;
    /**
     * 区ID
     */
    public String cpZoneId;
    /**
     * 区名称
     */
    public String cpZoneName;
    /**
     * 服名称
     */
    public String cpServerName;
    /**
     * 游戏角色创建时间
     */
    public Long cpRoleCreateTime;
    /**
     * 游戏角色vip 等级
     */
    public Integer cpRoleVip;
    /**
     * 游戏角色游戏币余额
     */
    public Long cpRoleBalance;
    /**
     * 角色战力
     */
    public Long cpRolePower;
    /**
     * 公会id
     */
    public Integer cpRoleGuildId;
    /**
     * 公会名称
     */
    public String cpRoleGuildName;
    /**
     * 角色职业ID
     */
    public String cpRoleProfessionId;
    /**
     * 角色职业
     */
    public String cpRoleProfessionName;
    /**
     * 角色性别
     */
    public String cpRoleGender;
    /**
     * 角色好友数量
     */
    public Integer cpRoleFriendNum;
    /**
     * 角色的其它信息
     */
    public String cpRoleExtInfo;

}
